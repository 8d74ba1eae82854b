package com.didi.nav.sdk.common.utils;

/** Reports a dynamic route the driver chose or refused, with the route, the order and the event it avoids. */
public final class RouteTracker {
    private RouteTracker() {
    }

    public static void trackDynamicRoute(String mode, String ttsText, String remain, String routeId, long seconds,
                                         String naviMode, String orderId, boolean light, String avoidEventId,
                                         int avoidType, String eventInfo) {
        TrackUtils.newEvent("nav_dynamic_route").add("mode", mode).add("tts", ttsText).add("remain", remain)
                .add("route", routeId).add("duration", seconds).add("navi_mode", naviMode).add("order", orderId)
                .add("light", light ? 1 : 0).add("avoid_event", avoidEventId).add("avoid_type", avoidType)
                .add("event_info", eventInfo).report();
    }
}
