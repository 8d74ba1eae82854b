/*
 * Stand-in for the maker's push kit (not served by any registry): the kit's log level, kept for its
 * log lines.
 */
package com.didi.sdk.push;

import android.util.Log;

public final class PushLog {
    private static volatile int level = Log.DEBUG;

    private PushLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }
}
