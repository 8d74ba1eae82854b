package com.didi.hawiinav.outer.navigation.reroute;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Times a reroute request: from its start to each answer with a route, reported as the analytics
 * event `hawaii_reroute_cost` with the request, the route, whether the request is done and the
 * answer's code.
 */
public class RerouteTracker {
    static final String EVENT = "hawaii_reroute_cost";

    private String requestId;
    private long startTime;

    public void onRequestStart(String requestId) {
        this.requestId = requestId;
        this.startTime = HWSystem.currentTime();
    }

    public void onRequestStop(String routeId, boolean finished, String errorCode) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("request_id", requestId);
        attrs.put("route_id", routeId);
        attrs.put("cost", HWSystem.currentTime() - startTime);
        attrs.put("finished", finished ? 1 : 0);
        attrs.put("code", errorCode);
        EventTracker.trackEvent(EVENT, attrs);
    }
}
