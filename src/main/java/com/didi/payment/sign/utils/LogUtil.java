package com.didi.payment.sign.utils;

import android.util.Log;

/** The sign kit's log: its lines go to logcat under the sign kit's tag. */
public final class LogUtil {
    private static final String TAG = "PaySign";

    private LogUtil() {
    }

    public static void fi(String msg) {
        Log.i(TAG, msg);
    }

    public static void fi(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }
}
