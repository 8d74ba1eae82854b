package com.didi.hawiinav.outer;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.TrackReporter;

/** Reports a failure of the navigation's outer API: logged under its place, and to the analytics kit. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error, String where, String message) {
        HWLog.i("nv", where + ": " + message + (error != null ? " " + error : ""));
        TrackReporter.reportError(where + ": " + message);
    }
}
