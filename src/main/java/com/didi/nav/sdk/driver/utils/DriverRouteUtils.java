package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didichuxing.map.maprouter.sdk.base.BaseRouteData;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/** A waiting page's helpers over the router's route data. */
public final class DriverRouteUtils {
    private static final String TAG = "DriverRouteUtils";
    /** The layer of a waiting page's passenger markers: under its pick-up markers (98, 99). */
    private static final int PASSENGER_LAYER = 96;

    private DriverRouteUtils() {
    }

    /** How often (seconds) the page asks where the passengers are. */
    public static int getRouteSource(BaseRouteData data) {
        return data == null ? 0 : data.getPassengerInterval();
    }

    /** Whether the page shows its passengers at all. */
    public static boolean getRouteTarget(BaseRouteData data) {
        return data != null && data.isShowPassengers();
    }

    /** The layer the route's passenger markers are drawn on. */
    public static int getRouteSegments(BaseRouteData data) {
        return PASSENGER_LAYER;
    }

    public static void addRouteStatus(BaseRouteData data, String status, String orderId) {
        if (data != null) {
            data.getStates().add(status);
            NavLog.d(TAG, "addRouteStatus " + status + ", orderId:" + orderId);
        }
    }

    public static void removeRouteStatus(BaseRouteData data, String status, String orderId) {
        if (data != null) {
            data.getStates().remove(status);
            NavLog.d(TAG, "removeRouteStatus " + status + ", orderId:" + orderId);
        }
    }

    /** Marks the order's passengers in the list as drawn (or not). */
    public static void updatePassengerMarkers(List<PassengerInfo> passengers, String orderId, boolean enabled) {
        if (passengers == null) {
            return;
        }
        for (PassengerInfo passenger : passengers) {
            if (passenger != null && (orderId == null || orderId.equals(passenger.getOrderId()))) {
                passenger.setEnabled(enabled);
            }
        }
    }
}
