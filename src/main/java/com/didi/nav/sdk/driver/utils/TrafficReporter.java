package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.utils.TrackUtils;

/**
 * Tracks traffic data that reached an order page's navigator, pushed to it or handed on by the page:
 * the order, where the driver is on the route (distance and time left, the traffic flag), and whether
 * in full navigation.
 */
public final class TrafficReporter {
    private TrafficReporter() {
    }

    /** "map_order_traffic_push": traffic pushed to the navigator. */
    public static void reportPushTraffic(String orderId, NavRouteInfo routeInfo, boolean fullNav) {
        report("map_order_traffic_push", orderId, routeInfo, fullNav);
    }

    /** "map_order_traffic": traffic data handed to the navigator. */
    public static void reportTraffic(String orderId, NavRouteInfo routeInfo, boolean fullNav) {
        report("map_order_traffic", orderId, routeInfo, fullNav);
    }

    private static void report(String event, String orderId, NavRouteInfo routeInfo, boolean fullNav) {
        TrackUtils.newEvent(event).add("order_id", orderId).add("full_nav", fullNav ? 1 : 0)
                .add("distance_left", routeInfo == null ? -1 : routeInfo.getDistanceLeft())
                .add("time_left", routeInfo == null ? -1 : routeInfo.getRemainingTime())
                .add("traffic_flag", routeInfo == null ? -1 : routeInfo.getTrafficFlag())
                .report();
    }
}
