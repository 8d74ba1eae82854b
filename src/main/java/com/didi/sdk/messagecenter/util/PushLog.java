/*
 * The message center kit: the push log, written to logcat.
 */
package com.didi.sdk.messagecenter.util;

import android.util.Log;

public final class PushLog {
    private PushLog() {
    }

    public static void log(String msg) {
        Log.d("PushLog", msg);
    }
}
