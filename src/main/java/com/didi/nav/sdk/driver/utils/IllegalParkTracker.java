package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.TrackUtils;

import java.util.HashMap;
import java.util.Map;

/** Tracking of the illegal-parking watch: the stretches shown and cleared, requests failed, the popup closed. */
public final class IllegalParkTracker {
    /** The route each order's page shows now, carried by its events. */
    private static final Map<String, String> ROUTES = new HashMap<>();

    private IllegalParkTracker() {
    }

    public static synchronized void updateRoute(String orderId, String routeId) {
        ROUTES.put(orderId, routeId);
    }

    public static synchronized void clearRoute(String orderId) {
        ROUTES.remove(orderId);
    }

    private static synchronized String routeOf(String orderId) {
        String routeId = ROUTES.get(orderId);
        return routeId == null ? "" : routeId;
    }

    public static void dismissPopup() {
        TrackUtils.newEvent("map_illegal_park_popup_close_ck").report();
    }

    /** A request to api failed: 1 for the transport, 2 for an empty answer. */
    public static void reportEvent(String api, int code) {
        TrackUtils.newEvent("map_illegal_park_request_fail").add("api", api).add("code", code).report();
    }

    /** A no-parking stretch (or line) is shown, with the car's position. */
    public static void reportSection(int state, long time, String uid, int sectionId, double lng, double lat, String orderId) {
        TrackUtils.newEvent("map_illegal_park_section_sw")
                .add("state", state).add("time", time).add("uid", uid).add("section_id", sectionId)
                .add("lng", lng).add("lat", lat).add("order_id", orderId).add("route_id", routeOf(orderId))
                .report();
    }

    /** A stretch shown before is no longer: moveState tells why (1 the car's move, 2 the page's stop, 3 a new route). */
    public static void reportSectionCleared(int moveState, long time, String uid, int sectionId, int type, double lng,
                                            double lat, String orderId) {
        TrackUtils.newEvent("map_illegal_park_section_clear")
                .add("move_state", moveState).add("time", time).add("uid", uid).add("section_id", sectionId)
                .add("type", type).add("lng", lng).add("lat", lat).add("order_id", orderId)
                .add("route_id", routeOf(orderId))
                .report();
    }
}
