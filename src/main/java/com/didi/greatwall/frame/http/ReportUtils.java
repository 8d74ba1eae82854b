/*
 * The verification-flow kit's event tracking: hands each flow event to the analytics kit.
 */
package com.didi.greatwall.frame.http;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

public final class ReportUtils {

    /** The name the flow's events go under; each event's "cmd" tells the step. */
    private static final String EVENT_ID = "greatwall_report";

    private ReportUtils() {
    }

    public static void report(Map<String, Object> params) {
        OmegaSDK.trackEvent(EVENT_ID, params);
    }
}
