/*
 * Sign-in kit: its log; lines go to logcat.
 */
package com.didi.unifylogin.base.log;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.i("OneLogin", String.valueOf(msg));
    }
}
