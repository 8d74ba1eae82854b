/*
 * Sign-in kit: its page log, written to logcat.
 */
package com.didi.unifylogin.utils;

import android.util.Log;

public final class LoginLogger {
    private LoginLogger() {
    }

    public static void log(String msg) {
        Log.i("OneLogin", String.valueOf(msg));
    }
}
