/*
 * Static shortcuts to android.util.Log at verbose and error level, using a fixed default tag when
 * the caller gives none.
 */
package com.didi.sec.algo.util;

import android.util.Log;

public class CpLog {

    private static final String TAG = "cp_default";

    public static void logV(final String msg) {
        logV(TAG, msg);
    }

    public static void logV(final String tag, final String msg) {
        Log.v(tag, msg);
    }

    public static void logE(final String msg) {
        logE(TAG, msg);
    }

    public static void logE(final String tag, final String msg) {
        Log.e(tag, msg);
    }

}
