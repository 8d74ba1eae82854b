package com.didi.nav.sdk.common.utils;

/** Reports the end of a navigation session's route switching when the page closes. */
public final class RouteSwitchTrackUtils {
    private RouteSwitchTrackUtils() {
    }

    public static void track(String type, String rerouteTag, String remain, String routeId, long seconds,
                             String naviMode, String sessionId, boolean closed, String avoidEventId, int eventType,
                             String eventInfo) {
        TrackUtils.newEvent("nav_route_switch").add("type", type).add("reroute", rerouteTag).add("remain", remain)
                .add("route", routeId).add("duration", seconds).add("navi_mode", naviMode).add("session", sessionId)
                .add("closed", closed ? 1 : 0).add("avoid_event", avoidEventId).add("event_type", eventType)
                .add("event_info", eventInfo).report();
    }
}
