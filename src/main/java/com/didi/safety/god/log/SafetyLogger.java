package com.didi.safety.god.log;

import android.util.Log;

/**
 * The safety component's log.
 */
public final class SafetyLogger {
    private static final String TAG = "SafetyGod";

    private SafetyLogger() {
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void log(Throwable t) {
        error(t);
    }
}
