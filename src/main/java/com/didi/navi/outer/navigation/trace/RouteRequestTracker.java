package com.didi.navi.outer.navigation.trace;

import com.didi.hawiinav.common.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks a kind of route request (its tag): each attempt's start, and its end in a route or a
 * failure with the answer's code, as the analytics event `hawaii_route_request`.
 */
public final class RouteRequestTracker {
    static final String EVENT = "hawaii_route_request";

    private RouteRequestTracker() {
    }

    public static void trackStart(String tag) {
        track(tag, "start", null);
    }

    public static void trackSuccess(String errorCode, String tag) {
        track(tag, "success", errorCode);
    }

    public static void trackFailure(String tag, String errorCode) {
        track(tag, "fail", errorCode);
    }

    private static void track(String tag, String state, String errorCode) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("tag", tag);
        attrs.put("state", state);
        if (errorCode != null) {
            attrs.put("code", errorCode);
        }
        EventTracker.trackEvent(EVENT, attrs);
    }
}
