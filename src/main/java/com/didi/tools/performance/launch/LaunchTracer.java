package com.didi.tools.performance.launch;

import android.os.SystemClock;

/**
 * Traces the pages of a launch: when each is created, takes the window focus and is destroyed, as
 * times in {@link LaunchTracker} keyed by the page's class name.
 */
public final class LaunchTracer {

    private LaunchTracer() {
    }

    public static void onActivityCreated(String activityName) {
        LaunchTracker.addTime(activityName + "_created", SystemClock.elapsedRealtime());
    }

    public static void markWindowFocus(String activityName) {
        LaunchTracker.addTime(activityName + "_window_focus", SystemClock.elapsedRealtime());
    }

    public static void onActivityDestroyed(String activityName) {
        LaunchTracker.addTime(activityName + "_destroyed", SystemClock.elapsedRealtime());
    }
}
