package com.didichuxing.mas.sdk.quality.report.utils;

import android.util.Log;

/**
 * The quality kit's log.
 */
public class LogUtils {
    private static final String TAG = "QualityMonitor";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logWarn(String message) {
        Log.w(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
