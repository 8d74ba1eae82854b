/*
 * Plain stand-in for the analytics kit (not served by any registry): the trace text of an error
 * report.
 */
package com.didichuxing.omega.sdk.common.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CommonUtil {
    private CommonUtil() {
    }

    /** The throwable's stack trace, causes included. */
    public static String getTraceInfo(Throwable throwable) {
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
