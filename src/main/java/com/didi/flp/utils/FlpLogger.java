package com.didi.flp.utils;

import android.util.Log;

/**
 * Log output of the fused-location code.
 */
public class FlpLogger {
    private static final String TAG = "FLP";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
