/*
 * The message center kit: its log, written to logcat.
 */
package com.didi.sdk.messagecenter.util;

import android.util.Log;

public final class MessageLogger {
    private MessageLogger() {
    }

    public static void log(String msg) {
        Log.d("MessageCenter", msg);
    }
}
