package com.didi.nav.sdk.common.utils;

import android.util.Log;

/** The navigation kit's log helper: writes to Android's log. */
public final class NavLogger {
    private NavLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }
}
