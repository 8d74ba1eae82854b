/*
 * Forwards info and error messages to android.util.Log only while the private static enabled flag
 * is true; it starts false.
 */
package com.didi.security.wireless;

import android.util.Log;

public class DebugLog {
    private static boolean enabled = false;

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }
}
