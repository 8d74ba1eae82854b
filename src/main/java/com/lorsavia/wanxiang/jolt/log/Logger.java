package com.lorsavia.wanxiang.jolt.log;

import android.util.Log;

/**
 * The jolt rule engine kit's Logger.
 */
public class Logger {
    private static final String TAG = "jolt";

    /** Fills each "{}" in the pattern with the next argument. */
    public static void log(String pattern, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int arg = 0;
        int at;
        while ((at = pattern.indexOf("{}", from)) >= 0 && arg < args.length) {
            sb.append(pattern, from, at).append(args[arg++]);
            from = at + 2;
        }
        sb.append(pattern.substring(from));
        Log.d(TAG, sb.toString());
    }
}
