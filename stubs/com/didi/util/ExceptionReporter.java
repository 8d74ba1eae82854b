package com.didi.util;

import android.util.Log;

/** Small working replacement for the maker's exception reporter: a caught exception goes to the log. */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Throwable throwable) {
        Log.w("ExceptionReporter", "caught", throwable);
    }
}
