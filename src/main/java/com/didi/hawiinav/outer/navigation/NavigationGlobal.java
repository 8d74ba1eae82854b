package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.common.utils.EventTracker;
import com.didi.map.constant.HostConstant;
import com.didi.navi.outer.navigation.GpsLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The navigation's shared state. */
public final class NavigationGlobal {
    private static final int CACHED_GPS_POINTS = 20;
    private static final LinkedList<GpsLocation> cachedGpsPoints = new LinkedList<>();
    private static volatile String driverTicket;
    private static volatile String orderId;
    private static volatile String traceId;

    private NavigationGlobal() {
    }

    /** The map data version of the last route parsed. */
    public static String mapVersion;

    /** A service's address: a path is on the route server (the app's host setting), a full URL stays as it is. */
    public static String getServerUrl(String url) {
        return url != null && url.startsWith("/") ? HostConstant.getROUTE_SERVER() + url : url;
    }

    /** The signed-in driver's ticket for the route services. */
    public static String getDriverTicket() {
        return driverTicket;
    }

    public static void setDriverTicket(String ticket) {
        driverTicket = ticket;
    }

    /** The order the navigation is for; a new order starts a new trace. */
    public static synchronized void setOrderId(String id) {
        if (id != null && !id.equals(orderId)) {
            traceId = null;
        }
        orderId = id;
    }

    public static String getOrderId() {
        return orderId;
    }

    /** The id tying the route requests of one order's navigation together. */
    public static synchronized String getTraceId() {
        if (traceId == null) {
            traceId = UUID.randomUUID().toString().replace("-", "");
        }
        return traceId;
    }

    /** Keeps a GPS fix among the last twenty, for route requests when the location kit has none. */
    public static void cacheGpsPoint(GpsLocation point) {
        synchronized (cachedGpsPoints) {
            cachedGpsPoints.addLast(point);
            if (cachedGpsPoints.size() > CACHED_GPS_POINTS) {
                cachedGpsPoints.removeFirst();
            }
        }
    }

    public static List<GpsLocation> getCachedGpsPoints() {
        synchronized (cachedGpsPoints) {
            return new ArrayList<>(cachedGpsPoints);
        }
    }

    /** Reports first route searches to the analytics kit: started, answered with a code, or failed (by sub type). */
    public static final class RouteTracker {
        private RouteTracker() {
        }

        public static void onSearchStart(String subType) {
            track("hawaii_route_search_start", subType, null);
        }

        public static void onSearchResult(String code, String subType) {
            track("hawaii_route_search_result", subType, code);
        }

        public static void onSearchFailed(String subType, String reason) {
            track("hawaii_route_search_failed", subType, reason);
        }

        private static void track(String eventId, String subType, String value) {
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("sub_type", subType != null ? subType : "");
            if (value != null) {
                attrs.put("value", value);
            }
            EventTracker.trackEvent(eventId, attrs);
        }
    }
}
