package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.TrackUtils;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.map.maprouter.sdk.base.BaseRouteData;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.NavRouter;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WayPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A pick-up's driver-side helpers: how the passengers are polled (the router's interval and whether they
 * show), the passengers' reports, and the remote settings of the arrival callback to the driver's app
 * (toggle `hawaii_driver_arrive_callback`: params `nav_type`, `end_action`, `arrive_distance` in metres,
 * `check_left_distance` in metres) and of the full navigation's report (toggle `hawaii_driver_full_nav_track`).
 */
public final class DriverNavUtils {
    static final String ARRIVE_CALLBACK_TOGGLE = "hawaii_driver_arrive_callback";
    static final String FULL_NAV_TRACK_TOGGLE = "hawaii_driver_full_nav_track";
    /** How often (seconds) passengers are polled when the router does not say. */
    static final int DEFAULT_PASSENGER_INTERVAL = 5;

    private DriverNavUtils() {
    }

    /** How often (seconds) the page asks where the passengers are. */
    public static int getPassengerIds(MapRouter router) {
        return router instanceof BaseRouteData ? ((BaseRouteData) router).getPassengerInterval()
                : DEFAULT_PASSENGER_INTERVAL;
    }

    /** Whether the page shows the passengers. */
    public static boolean getPassengerOptions(MapRouter router) {
        return router instanceof BaseRouteData && ((BaseRouteData) router).isShowPassengers();
    }

    /** The passengers' orders on the router's way points (passenger id to order id). */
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

    /** The passengers' locations came (on the page): tracked with how many passengers the route picks up. */
    public static void trackPassengerLocation(NavRouter router, String page, String orderId) {
        TrackUtils.newEvent("nav_psg_location").add("order_id", orderId).add("page", page)
                .add("count", countPassengers(router)).report();
    }

    /** The same, as the passengers' location report. */
    public static void reportPassengerLocation(NavRouter router, String page, String orderId) {
        TrackUtils.newEvent("nav_psg_location_report").add("order_id", orderId).add("page", page)
                .add("left_distance", router == null ? -1 : router.getLeftDistance()).report();
    }

    /** Reports the passengers whose location came without a place (abnormal), with whether the page waits. */
    public static void checkPassengerLocations(List<PassengerInfo> passengers, String orderId, boolean waiting) {
        int missing = 0;
        for (PassengerInfo passenger : passengers) {
            if (passenger == null || passenger.getLocation() == null) {
                missing++;
            }
        }
        if (missing > 0) {
            TrackUtils.newEvent("nav_psg_location_missing").add("order_id", orderId).add("count", missing)
                    .add("waiting", waiting ? 1 : 0).report();
        }
    }

    public static boolean isArriveCallbackEnabled() {
        return Apollo.getToggle(ARRIVE_CALLBACK_TOGGLE).allow();
    }

    public static String getNavType() {
        return param(ARRIVE_CALLBACK_TOGGLE, "nav_type", "");
    }

    public static String getEndAction() {
        return param(ARRIVE_CALLBACK_TOGGLE, "end_action", "");
    }

    /** How near (metres) the car must be to the pick-up for the arrival to be told to the driver's app. */
    public static int getArriveDistance() {
        return param(ARRIVE_CALLBACK_TOGGLE, "arrive_distance", 50);
    }

    /** How near (metres) the route must have brought the car; 0 checks nothing. */
    public static int getCheckLeftDistance() {
        return param(ARRIVE_CALLBACK_TOGGLE, "check_left_distance", 0);
    }

    public static boolean isFullNavTrackEnabled() {
        return Apollo.getToggle(FULL_NAV_TRACK_TOGGLE).allow();
    }

    private static int countPassengers(NavRouter router) {
        List<WayPoint> wayPoints = router == null ? null : router.getWayPoints();
        return wayPoints == null ? 0 : wayPoints.size();
    }

    private static <T> T param(String toggleName, String key, T defaultValue) {
        ApolloToggle toggle = Apollo.getToggle(toggleName);
        if (toggle == null || !toggle.allow()) {
            return defaultValue;
        }
        return toggle.getExperiment().getParam(key, defaultValue);
    }
}
