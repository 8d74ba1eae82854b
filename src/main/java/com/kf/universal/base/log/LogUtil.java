package com.kf.universal.base.log;

import android.util.Log;

/** The pay kit's log: its lines go to logcat under the pay kit's tag. */
public final class LogUtil {
    private static final String TAG = "UniversalPay";

    private LogUtil() {
    }

    public static void fi(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void fi(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }
}
