package com.didi.hawiinav.common.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Sends the navigation kit's events to the analytics kit. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        Map<String, Object> all = attrs == null ? new HashMap<String, Object>() : new HashMap<>(attrs);
        OmegaExtParams.addTo(all);
        Omega.trackEvent(eventId, all);
    }
}
