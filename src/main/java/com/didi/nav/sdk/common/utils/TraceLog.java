package com.didi.nav.sdk.common.utils;

/** The navigation's trace lines: the steps of switching between the light and full views, in the navigation log. */
public final class TraceLog {
    private TraceLog() {
    }

    public static void log(String tag, String msg) {
        NavLog.log(tag, msg);
    }
}
