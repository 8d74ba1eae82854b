package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.TrackUtils;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.map.maprouter.sdk.base.BaseRouteData;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.NavRouter;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.RouteBase;
import com.didichuxing.map.maprouter.sdk.base.RouteData;
import com.didichuxing.map.maprouter.sdk.base.WayPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a pick-up session reads of its route data (its passengers' polling and layer) and of the remote
 * switches: `hawaii_driver_arrive_callback` (params "region", "flag", "distance" in m) hands the arrival at
 * the order's destination to the driver's side, `hawaii_driver_arrive_timer` records 10 s after the start
 * whether the full navigation runs, `hawaii_driver_left_distance` ("distance", m; 0 or less: no limit); and
 * its reports of the pick-up's route, order and passengers. The pick-up business presenter reads its router
 * (a NavRouter) by the same roles under its own names.
 */
public final class DriverNavUtils {
    static final String ARRIVE_CALLBACK_TOGGLE = "hawaii_driver_arrive_callback";
    static final String ARRIVE_TIMER_TOGGLE = "hawaii_driver_arrive_timer";
    static final String LEFT_DISTANCE_TOGGLE = "hawaii_driver_left_distance";
    /** The arrival's distance limit (m) where the switch gives none. */
    static final int DEFAULT_ARRIVE_DISTANCE = 200;

    private DriverNavUtils() {
    }

    /** How often (seconds) the page asks where the passengers are. */
    public static int getPassengerInfo(RouteBase route) {
        return route instanceof RouteData ? ((RouteData) route).getPassengerInterval() : 0;
    }

    /** Whether the page shows its passengers at all. */
    public static boolean getPassengerExtra(RouteBase route) {
        return route instanceof RouteData && ((RouteData) route).isShowPassengers();
    }

    /** The layer the route's passenger markers are drawn on. */
    public static int getFallbackLocation(RouteBase route) {
        return DriverRouteUtils.getRouteSegments(null);
    }

    public static void trackRouteInfo(RouteData route, String step, String orderId) {
        if (route == null) {
            return;
        }
        TrackUtils.newEvent("nav_psg_route_info").add("order_id", orderId).add("step", step)
                .add("pass_way", route.isPassWay() ? 1 : 0)
                .add("way_points", route.getWayPoints() == null ? 0 : route.getWayPoints().size()).report();
    }

    public static void trackOrderInfo(RouteData route, String step, String orderId) {
        if (route == null || route.getOrderInfo() == null) {
            return;
        }
        TrackUtils.newEvent("nav_psg_order_info").add("order_id", orderId).add("step", step)
                .add("city_id", route.getOrderInfo().cityId).add("route_id", route.getOrderInfo().routeId).report();
    }

    /** The passengers' positions heard (how many, and how many have a place); inherited: taken over from before. */
    public static void trackPassengerLocations(List<PassengerInfo> passengers, String orderId, boolean inherited) {
        int located = 0;
        if (passengers != null) {
            for (PassengerInfo passenger : passengers) {
                if (passenger != null && passenger.getLocation() != null) {
                    located++;
                }
            }
        }
        TrackUtils.newEvent("nav_psg_locations").add("order_id", orderId)
                .add("count", passengers == null ? 0 : passengers.size()).add("located", located)
                .add("inherited", inherited ? 1 : 0).report();
    }

    public static boolean isArriveCallbackEnabled() {
        return allow(ARRIVE_CALLBACK_TOGGLE);
    }

    public static String getArriveCallbackRegion() {
        return allow(ARRIVE_CALLBACK_TOGGLE)
                ? Apollo.getToggle(ARRIVE_CALLBACK_TOGGLE).getExperiment().getParam("region", "") : "";
    }

    public static String getArriveCallbackFlag() {
        return allow(ARRIVE_CALLBACK_TOGGLE)
                ? Apollo.getToggle(ARRIVE_CALLBACK_TOGGLE).getExperiment().getParam("flag", "") : "";
    }

    public static int getArriveDistanceThreshold() {
        return allow(ARRIVE_CALLBACK_TOGGLE)
                ? Apollo.getToggle(ARRIVE_CALLBACK_TOGGLE).getExperiment().getParam("distance", DEFAULT_ARRIVE_DISTANCE)
                : DEFAULT_ARRIVE_DISTANCE;
    }

    public static boolean isArriveTimerEnabled() {
        return allow(ARRIVE_TIMER_TOGGLE);
    }

    public static int getLeftDistanceThreshold() {
        return allow(LEFT_DISTANCE_TOGGLE)
                ? Apollo.getToggle(LEFT_DISTANCE_TOGGLE).getExperiment().getParam("distance", 0) : 0;
    }

    /** How often (seconds) a pick-up router's page asks where the passengers are. */
    public static int getPassengerIds(MapRouter router) {
        return router instanceof BaseRouteData ? ((BaseRouteData) router).getPassengerInterval() : 0;
    }

    /** Whether a pick-up router's page shows its passengers at all. */
    public static boolean getPassengerOptions(MapRouter router) {
        return router instanceof BaseRouteData && ((BaseRouteData) router).isShowPassengers();
    }

    /** The passengers' orders on a pick-up router's way points (passenger id to order id). */
    public static Map<String, String> getPassengerExtras(NavRouter router) {
        Map<String, String> orders = new HashMap<>();
        List<WayPoint> wayPoints = router == null ? null : router.getWayPoints();
        if (wayPoints != null) {
            for (WayPoint wayPoint : wayPoints) {
                if (wayPoint != null && wayPoint.id != null && wayPoint.getPassengerInfo() != null) {
                    orders.put(wayPoint.id, wayPoint.getPassengerInfo().orderId);
                }
            }
        }
        return orders;
    }

    /** A pick-up router's passengers heard (on the page): tracked with how many the route picks up. */
    public static void trackPassengerLocation(NavRouter router, String page, String orderId) {
        TrackUtils.newEvent("nav_psg_location").add("order_id", orderId).add("page", page)
                .add("count", router == null || router.getWayPoints() == null ? 0 : router.getWayPoints().size())
                .report();
    }

    /** The same, as the passengers' location report with the distance left. */
    public static void reportPassengerLocation(NavRouter router, String page, String orderId) {
        TrackUtils.newEvent("nav_psg_location_report").add("order_id", orderId).add("page", page)
                .add("left_distance", router == null ? -1 : router.getLeftDistance()).report();
    }

    private static boolean allow(String name) {
        ApolloToggle toggle = Apollo.getToggle(name);
        return toggle != null && toggle.allow();
    }
}
