package com.fennevex.pay.pay.util;

import android.util.Log;

/** The pay kit's log. */
public final class LogUtil {
    private static final String TAG = "FinPay";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
