/*
 * Base kit of the verification SDKs: a small working replacement of its log helper, writing to
 * Android's log.
 */
package com.didichuxing.dfbasesdk.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "dfbasesdk";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logStackTrace(Throwable t) {
        Log.w(TAG, t);
    }
}
