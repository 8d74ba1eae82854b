package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.nav.sdk.common.utils.TrackUtils;

/** Tracking of an order page's route requests: answered (and whether the navigator reused the route), failed, done. */
public final class DriverTrackUtil {
    private DriverTrackUtil() {
    }

    /** The navigator took the answered route as the one it already had. */
    public static void trackRouteReused(String orderId, String routeId) {
        TrackUtils.newEvent("map_order_route_reuse").add("order_id", orderId).add("route_id", routeId).report();
    }

    /** The navigator took the answered route as a new one (for the page's current order). */
    public static void trackRouteNotReused(Context context) {
        TrackUtils.newEvent("map_order_route_new").add("order_id", DriverStateUtils.getCurrentOrderId()).report();
    }

    public static void trackRouteSuccess(String orderId, String routeId) {
        TrackUtils.newEvent("map_order_route_success").add("order_id", orderId).add("route_id", routeId).report();
    }

    public static void trackRouteFail(String orderId) {
        TrackUtils.newEvent("map_order_route_fail").add("order_id", orderId).report();
    }

    /** A request's result: whether it came while navigating, and its route (empty when it failed). */
    public static void trackRouteResult(boolean navigating, String orderId, String routeId) {
        TrackUtils.newEvent("map_order_route_result").add("navigating", navigating ? 1 : 0)
                .add("order_id", orderId).add("route_id", routeId).add("result", routeId == null || routeId.isEmpty() ? 0 : 1).report();
    }

    public static void trackRouteFinished() {
        TrackUtils.newEvent("map_order_route_finish").add("result", 1).report();
    }

    public static void trackRouteFailFinished() {
        TrackUtils.newEvent("map_order_route_finish").add("result", 0).report();
    }
}
