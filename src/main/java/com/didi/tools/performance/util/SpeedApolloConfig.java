/*
 * Reads the remote "app_speed_monitor" toggle, which supplies a page config string and two on/off
 * switches. Each method fetches the toggle afresh and logs what it returns. When the toggle is not
 * allowed, the methods return "" or false.
 */
package com.didi.tools.performance.util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloParam;
import com.didichuxing.apollo.sdk.ApolloToggle;

public class SpeedApolloConfig {

    public static String getNetConfig() {
        String netConfig = "";
        ApolloToggle apolloToggle = Apollo.getToggle("app_speed_monitor", false);
        if (apolloToggle.allow()) {
            ApolloParam param = apolloToggle.getParam();
            // A missing "page_config" parameter yields "", the same as a disallowed toggle.
            netConfig = (String)param.get("page_config","");  //远程字符串
        }
        com.didi.tools.performance.scheme.util.Logger.getInstance().info("runtime-page ", "apollo netConfig  " + netConfig);
        return netConfig;
    }

    public static boolean isPageSpeedEnable() {
        boolean pageSpeedEnable = false;
        ApolloToggle apolloToggle = Apollo.getToggle("app_speed_monitor", false);
        if (apolloToggle.allow()) {
            ApolloParam param = apolloToggle.getParam();
            // Only the exact value "1" enables the switch; a missing parameter defaults to "0", so
            // it is off.
            pageSpeedEnable = ((String)param.get("is_page_speed_enable", "0")).equals("1");
        }
        com.didi.tools.performance.scheme.util.Logger.getInstance().info("runtime-page ", "apollo isPageSpeedEnable  " + pageSpeedEnable);
        return pageSpeedEnable;
    }

    public static boolean isLaunchSpeedEnable() {
        boolean launchSpeedEnable = false;
        ApolloToggle apolloToggle = Apollo.getToggle("app_speed_monitor", false);
        if (apolloToggle.allow()) {
            ApolloParam param = apolloToggle.getParam();
            // Uses the same "1"-only rule as isPageSpeedEnable, but reads the
            // "is_launch_speed_enable" parameter.
            launchSpeedEnable = ((String)param.get("is_launch_speed_enable", "0")).equals("1");

        }
        com.didi.tools.performance.scheme.util.Logger.getInstance().info("runtime-page ", "apollo isLaunchSpeedEnable  " + launchSpeedEnable);
        return launchSpeedEnable;
    }

}
