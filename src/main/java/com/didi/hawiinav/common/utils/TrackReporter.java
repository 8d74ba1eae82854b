package com.didi.hawiinav.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The route planner's reports to the analytics kit: a route request's round trip and the network statuses at a
 * 40000 answer (as NavReporter sends them), a refused reroute (31005), a route's ETA and distance, and errors.
 */
public final class TrackReporter {
    private TrackReporter() {
    }

    public static void reportRequestCost(long cost, String scene, int eventType) {
        NavReporter.reportCost(cost, scene, eventType);
    }

    public static void reportRouteFail(int eventType, String requestMap) {
        NavReporter.reportRequestMap(eventType, requestMap);
    }

    public static void reportRouteRejected() {
        EventReporter.reportRoutesWithError();
    }

    public static void reportEtaEda(int etaSeconds, int edaMeters, String eventId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("eta", etaSeconds);
        attrs.put("eda", edaMeters);
        EventTracker.trackEvent(eventId, attrs);
    }

    public static void reportError(String message) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("msg", message);
        EventTracker.trackEvent("hawaii_route_error", attrs);
    }
}
