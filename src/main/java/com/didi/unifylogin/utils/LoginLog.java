/*
 * Sign-in kit: its log, written to logcat.
 */
package com.didi.unifylogin.utils;

import android.util.Log;

public final class LoginLog {
    private LoginLog() {
    }

    public static void write(String msg) {
        Log.i("OneLogin", String.valueOf(msg));
    }
}
