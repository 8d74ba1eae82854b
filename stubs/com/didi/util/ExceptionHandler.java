package com.didi.util;

import android.util.Log;

/** Stand-in for the maker's crash kit's caught-exception handler: the exception goes to the log. */
public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    public static void handle(Throwable e) {
        Log.w("ExceptionHandler", "caught", e);
    }
}
