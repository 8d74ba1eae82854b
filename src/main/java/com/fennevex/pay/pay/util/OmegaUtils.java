package com.fennevex.pay.pay.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking of the pay pages: events go to the analytics kit with the pay SDK's common fields.
 */
public final class OmegaUtils {
    private static final String SDK_VERSION = "1.0";

    private OmegaUtils() {
    }

    /** Adds the fields every pay event carries. */
    public static void addOmegaParams(Map<String, Object> params) {
        if (params != null) {
            params.put("pay_sdk_version", SDK_VERSION);
            params.put("platform", "android");
        }
    }

    public static void trackEvent(String eventId, Map<String, ?> params) {
        Omega.trackEvent(eventId, params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params));
    }
}
