package com.didi.tools.performance.launch;

import android.os.SystemClock;

/**
 * Traces the pages of a launch: when each is created and destroyed, as times in
 * {@link LaunchTracker} keyed by the page's class name.
 */
public final class LaunchTracer {

    private LaunchTracer() {
    }

    public static void onActivityCreated(String activityName) {
        LaunchTracker.addTime(activityName + "_created", SystemClock.elapsedRealtime());
    }

    public static void onActivityDestroyed(String activityName) {
        LaunchTracker.addTime(activityName + "_destroyed", SystemClock.elapsedRealtime());
    }
}
