package com.didi.payment.base.utils;

import android.util.Log;

/** The pay kits' log: a module's failure with its cause. */
public final class PayLogUtil {
    private PayLogUtil() {
    }

    public static void logError(String tag, String module, String msg, Throwable e) {
        Log.e(tag, module + ": " + msg, e);
    }
}
