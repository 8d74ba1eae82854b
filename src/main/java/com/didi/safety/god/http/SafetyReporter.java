package com.didi.safety.god.http;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/**
 * Reports a verification event to the analytics kit; the map's "eventid" names it.
 */
public final class SafetyReporter {
    static final String EVENT_ID = "eventid";

    private SafetyReporter() {
    }

    public static void report(Map<String, Object> params) {
        Object eventId = params.get(EVENT_ID);
        OmegaSDK.trackEvent("safety_god_" + eventId, params);
    }
}
