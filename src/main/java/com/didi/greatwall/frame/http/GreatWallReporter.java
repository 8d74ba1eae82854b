/*
 * The verification-flow kit's scene-start tracking:
 * hands the event to ReportUtils.
 */
package com.didi.greatwall.frame.http;

import java.util.HashMap;
import java.util.Map;

public final class GreatWallReporter {

    private GreatWallReporter() {
    }

    public static void report(Map<String, Object> params) {
        ReportUtils.report(new HashMap<>(params));
    }
}
