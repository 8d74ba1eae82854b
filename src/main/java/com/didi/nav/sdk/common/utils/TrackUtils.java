package com.didi.nav.sdk.common.utils;

import android.content.Context;

/** The navigation kit's event builder: an event of that name, reported through {@link EventTracker}. */
public final class TrackUtils {
    private TrackUtils() {
    }

    public static EventTracker newEvent(String name) {
        return EventTracker.create(name);
    }

    /** A road switch asked by voice or button: "2" up to the bridge, "1" the other roads. */
    public static void track(String sessionId, String sourceTag, Context context, String road, boolean carpool) {
        newEvent("nav_switch_road").add("session", sessionId).add("source", sourceTag).add("road", road)
                .add("carpool", carpool ? 1 : 0).report();
    }

    /** A main/side road switch of the given type, with whether a route was had. */
    public static void track(String type, String sessionId, boolean hasRoute) {
        newEvent("nav_switch_main_road").add("type", type).add("session", sessionId)
                .add("has_route", hasRoute ? 1 : 0).report();
    }

    /** A button on the navigation page: the event, the session, whether a dialog showed and the route shown then. */
    public static void track(String event, String sessionId, boolean dialogShowing, int routeIndex, int bottomPadding) {
        newEvent(event).add("session", sessionId).add("dialog", dialogShowing ? 1 : 0).add("route", routeIndex)
                .add("bottom", bottomPadding).report();
    }

    public static void trackPage(String page) {
        newEvent("nav_page").add("page", page).report();
    }

    public static void trackRetry(String sessionId) {
        newEvent("nav_retry").add("session", sessionId).report();
    }

    public static void trackSessionEnd(String sessionId) {
        newEvent("nav_session_end").add("session", sessionId).report();
    }
}
