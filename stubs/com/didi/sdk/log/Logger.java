/*
 * Stand-in for the maker's older logging kit (not served by any registry): a named logger writing
 * to logcat, and a static log line.
 */
package com.didi.sdk.log;

import android.util.Log;

import java.util.Locale;

public final class Logger {

    private static final String TAG = "Logger";

    private final String name;

    private Logger(String name) {
        this.name = name == null ? TAG : name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public static void log(String format, Object... args) {
        String text = format;
        if (format != null && args != null && args.length > 0) {
            try {
                text = String.format(Locale.US, format, args);
            } catch (RuntimeException e) {
                text = format;
            }
        }
        Log.d(TAG, String.valueOf(text));
    }

    public void i(String message) {
        Log.i(name.length() > 23 ? name.substring(0, 23) : name, String.valueOf(message));
    }
}
