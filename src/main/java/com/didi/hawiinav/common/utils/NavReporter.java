package com.didi.hawiinav.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports route requests to the analytics kit: a request's round trip (`hawaii_route_cost`, by
 * scene and request type), a route's cost by its kind (`hawaii_route_request_cost`), the network
 * statuses at a 40000 answer (`hawaii_route_net_status`) and a route's ETA with its code under
 * the caller's event.
 */
public final class NavReporter {
    private NavReporter() {
    }

    public static void reportCost(long cost, String scene, int type) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("cost", cost);
        attrs.put("scene", scene);
        attrs.put("type", type);
        EventTracker.trackEvent("hawaii_route_cost", attrs);
    }

    public static void reportRouteCost(String requestId, long cost, int kind) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("request_id", requestId);
        attrs.put("cost", cost);
        attrs.put("kind", kind);
        EventTracker.trackEvent("hawaii_route_request_cost", attrs);
    }

    public static void reportRequestMap(int type, String requestMap) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", type);
        attrs.put("requests", requestMap);
        EventTracker.trackEvent("hawaii_route_net_status", attrs);
    }

    public static void reportEtaError(int etaSeconds, int code, String eventId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("eta", etaSeconds);
        attrs.put("code", code);
        EventTracker.trackEvent(eventId, attrs);
    }
}
