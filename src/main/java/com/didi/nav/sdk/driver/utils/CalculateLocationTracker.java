package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.TrackUtils;

/** Tracking of a route asked without a start point: the empty start, the location watch opened, its first fix, its timeout. */
public final class CalculateLocationTracker {
    private CalculateLocationTracker() {
    }

    public static void trackStartNull(String orderId, int orderType) {
        TrackUtils.newEvent("map_route_start_null").add("order_id", orderId).add("order_type", orderType).report();
    }

    public static void trackListenerOpened(String orderId, int orderType) {
        TrackUtils.newEvent("map_route_location_listen").add("order_id", orderId).add("order_type", orderType).report();
    }

    public static void trackFirstValidLocation(String orderId, int orderType) {
        TrackUtils.newEvent("map_route_location_first").add("order_id", orderId).add("order_type", orderType).report();
    }

    public static void trackLocationTimeout(String orderId) {
        TrackUtils.newEvent("map_route_location_timeout").add("order_id", orderId).report();
    }
}
