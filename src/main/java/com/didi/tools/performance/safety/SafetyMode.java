/*
 * Sets up launch performance tracking, but only in the app's main process. Callers reach the
 * single instance through getInstance, and initialize must run first, because every private helper
 * reads appContext. initialize loads the page and launch speed switches and the network config
 * that an earlier run stored into static fields. It also records how the app was launched into
 * LaunchTracker.params, gives the context to LaunchTimeUploader and calls sync on PerformanceSp.
 * Ten seconds later it writes the current SpeedApolloConfig values back to storage for the next
 * initialize.
 */
package com.didi.tools.performance.safety;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.didi.tools.performance.PerformanceConstants;
import com.didi.tools.performance.launch.LaunchTracker;
import com.didi.tools.performance.scheme.LaunchTimeUploader;
import com.didi.tools.performance.scheme.util.Logger;
import com.didi.tools.performance.util.PerformanceSp;
import com.didi.tools.performance.util.ProcessNameUtil;
import com.didi.tools.performance.util.SpeedApolloConfig;
import com.didichuxing.security.safecollector.SafeCollector;
import com.peltelin.driver.util.SystemHookUtil;

import java.util.List;
import java.util.Objects;

public class SafetyMode {

    /**
     * These three statics are written only by loadSwitches. They stay false, false and an empty
     * string when nothing has been stored yet.
     */
    public static boolean pageSpeedEnabled;
    public static boolean launchSpeedEnabled;
    public static String netConfig;
    /**
     * Stays null in any process that is not the main process, because initialize returns before
     * assigning it.
     */
    private Context appContext;

    private SafetyMode() {
    }

    public void initialize(Context context) {
        String currentProcessName = ProcessNameUtil.getProcessName(context);
        Logger.getInstance().info("runtime-page ", "SafetyMode initialize currentProcessName " + currentProcessName);

        // only the main process is handled
        final String mainProcessName = SafeCollector.getPackageName(context);
        if (!currentProcessName.equals(mainProcessName)) {
            return;
        }

        appContext = context;

        // Loading runs before the delayed save, so this run sees the values stored by an earlier
        // run rather than the current SpeedApolloConfig values.
        loadSwitches();

        LaunchTimeUploader.getInstance().setContext(appContext);

        fetchRemoteConfig();

        // 10 * 1000 ms is 10 seconds on the main thread. saveSwitches reads SpeedApolloConfig at
        // that moment, not when it is scheduled.
        new Handler(Looper.getMainLooper()).postDelayed(this::saveSwitches, 10 * 1000);
    }

    private void recordLaunchMode() {
        int launchMode;
        ActivityManager activityManager = (ActivityManager) SystemHookUtil.getSystemService(appContext, Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        // Only the first app task is examined. A missing or empty task list yields
        // launchModeThree.
        if (appTasks != null && !appTasks.isEmpty()) {
            ActivityManager.AppTask appTask = appTasks.get(0);
            if (appTask.getTaskInfo() != null) {
                String action = appTask.getTaskInfo().baseIntent.getAction();
                Logger.getInstance().info("runtime-page ", "SafetyMode initialize action " + action);
                // Objects.equals handles a base intent with a null action, which then counts as
                // launchModeTwo.
                if (Objects.equals(action, Intent.ACTION_MAIN)) {
                    launchMode = PerformanceConstants.launchModeOne;
                } else {
                    launchMode = PerformanceConstants.launchModeTwo;
                }
            } else {
                launchMode = PerformanceConstants.launchModeOne;
            }
        } else {
            launchMode = PerformanceConstants.launchModeThree;
        }
        // importance is always stored as -1 here, next to the numeric mode and its display name.
        LaunchTracker.params.put(PerformanceConstants.importance, -1);
        LaunchTracker.params.put(PerformanceConstants.launchMode, launchMode);
        LaunchTracker.params.put(PerformanceConstants.launchModeName, PerformanceConstants.getLaunchModeName(launchMode));
        Logger.getInstance().info("runtime-page ", "SafetyMode initialize 启动模式 " + PerformanceConstants.getLaunchModeName(launchMode));
    }

    private void loadSwitches() {
        pageSpeedEnabled = PerformanceSp.getInstance(appContext).getBoolean("page_speed_enable", false);
        launchSpeedEnabled = PerformanceSp.getInstance(appContext).getBoolean("launch_speed_enable", false);
        netConfig = PerformanceSp.getInstance(appContext).getString("net_config", "");

        Logger.getInstance().info("runtime-page ", "SafetyMode initialize pageSpeedEnable " + pageSpeedEnabled);
        Logger.getInstance().info("runtime-page ", "SafetyMode initialize launchSpeedEnable " + launchSpeedEnabled);
        Logger.getInstance().info("runtime-page ", "SafetyMode initialize netConfig " + netConfig);

        recordLaunchMode();
    }

    private void saveSwitches() {
        PerformanceSp.getInstance(appContext).putBoolean("page_speed_enable", SpeedApolloConfig.isPageSpeedEnable());
        PerformanceSp.getInstance(appContext).putBoolean("launch_speed_enable", SpeedApolloConfig.isLaunchSpeedEnable());
        PerformanceSp.getInstance(appContext).putString("net_config", SpeedApolloConfig.getNetConfig());
    }

    private void fetchRemoteConfig() {
        PerformanceSp.getInstance(appContext).sync();
    }

    public static SafetyMode getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization creates INSTANCE exactly once.
     */
    private static class SingletonHolder {
        private static final SafetyMode INSTANCE = new SafetyMode();
    }
}
