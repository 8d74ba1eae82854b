package com.didi.hawiinav.common.utils;

import java.util.HashMap;

/**
 * Reports the reroute's events to the analytics kit: its timeout (`hawaii_reroute_timeout`), an
 * answer after it (`hawaii_reroute_after_timeout`), routes given with the code 31005
 * (`hawaii_reroute_routes_with_error`), and any named event.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void reportEvent(String eventId) {
        EventTracker.trackEvent(eventId, new HashMap<String, Object>());
    }

    public static void reportRerouteTimeout() {
        reportEvent("hawaii_reroute_timeout");
    }

    public static void reportRerouteAfterTimeout() {
        reportEvent("hawaii_reroute_after_timeout");
    }

    public static void reportRoutesWithError() {
        reportEvent("hawaii_reroute_routes_with_error");
    }
}
