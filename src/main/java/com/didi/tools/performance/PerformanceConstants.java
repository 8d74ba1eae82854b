/*
 * Shared string keys for performance report maps, the platform label, and the three launch-mode
 * codes with their display names.
 */
package com.didi.tools.performance;

public class PerformanceConstants {
    public static final String stages = "stages";
    public static final String launchModeName = "launchModeName";
    public static final String excludeTimes = "excludeTimes";
    public static final String apis = "apis";
    /**
     * SafetyMode assigns code 1 for a task started with the MAIN action or with no task info, 2
     * for any other action, and 3 when no app task exists.
     */
    public static final int launchModeTwo = 2;
    public static final String techDaggerLaunch = "tech_dagger_launch";
    public static final String entireLoadCost = "entire_load_cost";
    public static final String totalCost = "total_cost";
    public static final String techDaggerPage = "tech_dagger_page";
    public static final String pageTotalCost = "page_total_cost";
    public static final String type = "type";
    public static final String process1 = "process1";
    /**
     * importance, launchMode and launchModeName are keys that SafetyMode writes into
     * LaunchTracker.params.
     */
    public static final String importance = "importance";
    public static final String stagesTotalDuration = "stages_total_duration";
    public static final String platform = "android";
    public static final String customs = "customs";
    public static final String extras = "extras";
    public static final int launchModeThree = 3;
    public static final int launchModeOne = 1;
    public static final String apiTotalCost = "api_total_cost";
    public static final String mainPageName = "main_page_name";
    public static final String process2 = "process2";
    public static final String pages = "pages";
    public static final String basics = "basics";
    public static final String name = "name";
    public static final String firstLoadCost = "first_load_cost";
    public static final String launchMode = "launchMode";

    /**
     * Uses the literals 1, 2 and 3 rather than the constants, so those values must stay equal. Any
     * other code gives an empty string; for example, getLaunchModeName(2) returns the label stored
     * under launchModeName for a non-MAIN launch.
     */
    public static String getLaunchModeName(int original) {
        return original == 1 ? "launch启动" : (original == 2 ? "拉端启动" : (original == 3 ? "自启动" : ""));
    }
}
