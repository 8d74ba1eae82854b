package com.didi.hawiinav.common.utils;

import com.didi.hawaii.log.HWLog;

/**
 * Watches the driver navigation's way out of trouble for the analytics kit: a route request timing out and
 * recovering, traffic gone stale, and problems reported by name.
 */
public final class WayoutMonitor {
    private static long timeoutStart;

    private WayoutMonitor() {
    }

    public static synchronized void onTimeoutStart() {
        timeoutStart = System.currentTimeMillis();
        EventReporter.reportEvent("hawaii_driver_wayout_timeout_start");
    }

    public static synchronized void onTimeoutEnd() {
        long cost = timeoutStart > 0 ? System.currentTimeMillis() - timeoutStart : 0;
        timeoutStart = 0;
        NavReporter.reportCost(cost, "wayout", 0);
    }

    public static void onTrafficStale() {
        EventReporter.reportEvent("hawaii_driver_traffic_stale");
    }

    public static void report(String problem) {
        HWLog.i("wayout", problem);
        TrackReporter.reportError(problem);
    }
}
