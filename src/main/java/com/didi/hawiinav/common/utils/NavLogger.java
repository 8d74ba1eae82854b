package com.didi.hawiinav.common.utils;

import com.didi.hawaii.log.HWLog;

/**
 * The navigation kit's log.
 */
public final class NavLogger {
    private NavLogger() {
    }

    public static void log(String msg) {
        HWLog.log("navsdk", msg);
    }
}
