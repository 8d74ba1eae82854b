package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/**
 * The route planner's remote switches, read from the remote toggles: the mission flag on car-pool traffic
 * requests, the first-yaw mark, multi-route support, the yaw protocol, the traffic events and road name
 * fishbones asked with a route, and whether route and traffic answers are kept in the binary log.
 */
public final class HawaiiApollo {
    /** Traffic requests of biz type 1000 ask for the mission data. */
    public static boolean needMission = allow("hawaii_traffic_need_mission");
    /** A first yaw off the route is marked as such on the reroute. */
    public static boolean firstYawEnabled = allow("hawaii_first_yaw");
    /** Route requests don't say the app shows several routes. */
    public static boolean multiRouteDisabled = allow("hawaii_multi_route_disabled");

    private HawaiiApollo() {
    }

    public static boolean isYawV2Enabled() {
        return allow("hawaii_yaw_v2");
    }

    /** The upgrade level of the route service's guidance data asked on a reroute (0 none). */
    public static int getDiaUpgrade() {
        return param("hawaii_dia_upgrade", "level", 0);
    }

    public static boolean isTrafficEventEnabled() {
        return allow("hawaii_traffic_event");
    }

    public static boolean isFishboneEnabled() {
        return allow("hawaii_fishbone");
    }

    /** How many fishbone road names are asked with a route. */
    public static int getFishbone() {
        return param("hawaii_fishbone", "count", 0);
    }

    public static boolean isRoutePbLogEnabled() {
        return allow("hawaii_route_pb_log");
    }

    public static boolean isTrafficPbLogEnabled() {
        return allow("hawaii_traffic_pb_log");
    }

    private static boolean allow(String name) {
        return Apollo.getToggle(name).allow();
    }

    private static int param(String name, String key, int defaultValue) {
        ApolloToggle toggle = Apollo.getToggle(name);
        return toggle.allow() ? toggle.getExperiment().getParam(key, defaultValue) : defaultValue;
    }
}
