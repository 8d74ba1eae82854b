package com.didi.sdk.keyreport.tools;

import android.util.Log;

import java.util.Locale;

/** The key-report kit's log, to logcat. */
public final class ReportLog {
    private ReportLog() {
    }

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public static void error(String tag, String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(Locale.US, format, args));
    }

    public static void exception(String tag, Exception e, String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args), e);
    }
}
