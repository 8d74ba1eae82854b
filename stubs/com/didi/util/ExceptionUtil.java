package com.didi.util;

/** Small working replacement for the maker's exception helper: a handled exception goes to the reporter. */
public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    public static void handle(Throwable throwable) {
        ExceptionReporter.report(throwable);
    }
}
