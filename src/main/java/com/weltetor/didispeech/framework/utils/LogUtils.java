/*
 * The speech kit's logger:
 * writes to the Android log.
 */
package com.weltetor.didispeech.framework.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "DidiSpeech";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
