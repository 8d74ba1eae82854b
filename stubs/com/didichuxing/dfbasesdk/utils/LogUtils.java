/*
 * Base kit of the verification SDKs: a small working replacement of its log helper, writing to
 * Android's log.
 */
package com.didichuxing.dfbasesdk.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "dfbasesdk";
    private static volatile boolean enabled = true;

    private LogUtils() {
    }

    /** Debug lines are written only while the app's log setting is on. */
    public static void init(boolean logEnabled) {
        enabled = logEnabled;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void logException(Throwable t) {
        Log.w(TAG, t);
    }
}
