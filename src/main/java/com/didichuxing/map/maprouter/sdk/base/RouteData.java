package com.didichuxing.map.maprouter.sdk.base;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * What the map router starts a trip page with: the order, its route points (the stops the trip passes,
 * in order), whether the order passes stops, and the route's end; the page tells the router, through
 * the listener the router sets, of the arrival at a point, leaving or re-planning the route, the car's
 * status, the route cleared, a refresh wanted, and of a pick-up's route, navigation, distance left and
 * arrival at the destination.
 */
public class RouteData extends RouteBase {
    /** The router's side: what it hears of the page's trip. */
    public interface Listener {
        void onArrive(RoutePoint point);

        /** offRoute: the route was left (else it was planned again). */
        void onOffRoute(RoutePoint point, boolean offRoute);

        /** The car left the route where it is now. */
        void onOffRoute(LatLng location);

        void onStatusChanged(int status);

        void onRouteCleared();

        void onRefresh();

        /** The pick-up's route changed (planned again). */
        void onRouteChanged(com.didi.navi.outer.navigation.NavRoute route);

        /** The pick-up's navigation started (or ended). */
        void onNavStateChanged(boolean started);

        /** The distance left to the pick-up (m). */
        void onLeftDistanceChanged(int leftDistance);

        /** The driver arrived at the order's destination (the router hands it to the driver's side). */
        void onArriveDest(String orderId);
    }

    private final TripOrderInfo orderInfo;
    private final List<RoutePoint> routePoints;
    private final boolean passWay;
    private final LatLng endLatLng;
    private Listener listener;
    private TripOrderInfo destination;
    private List<WayPointInfo> wayPoints;
    private int passengerInterval;
    private boolean showPassengers;

    public RouteData(TripOrderInfo orderInfo, List<RoutePoint> routePoints, boolean passWay, LatLng endLatLng) {
        this.orderInfo = orderInfo;
        this.routePoints = routePoints;
        this.passWay = passWay;
        this.endLatLng = endLatLng;
    }

    /**
     * A pick-up's route data: the order (its end the pick-up point), the trip's destination, the stops on
     * the way, whether it passes stops, how often the page asks where the passengers are (s) and whether
     * it shows them.
     */
    public RouteData(TripOrderInfo orderInfo, TripOrderInfo destination, List<WayPointInfo> wayPoints, boolean passWay,
                     int passengerInterval, boolean showPassengers) {
        this(orderInfo, null, passWay, null);
        this.destination = destination;
        this.wayPoints = wayPoints;
        this.passengerInterval = passengerInterval;
        this.showPassengers = showPassengers;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public TripOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public TripOrderInfo getDestination() {
        return destination;
    }

    public List<WayPointInfo> getWayPoints() {
        return wayPoints;
    }

    public int getPassengerInterval() {
        return passengerInterval;
    }

    public boolean isShowPassengers() {
        return showPassengers;
    }

    public List<RoutePoint> getRoutePoints() {
        return routePoints;
    }

    public boolean isPassWay() {
        return passWay;
    }

    public LatLng getEndLatLng() {
        return endLatLng;
    }

    public void arrive(RoutePoint point) {
        if (listener != null) {
            listener.onArrive(point);
        }
    }

    public void offRoute(RoutePoint point, boolean offRoute) {
        if (listener != null) {
            listener.onOffRoute(point, offRoute);
        }
    }

    public void onOffRoute(LatLng location) {
        if (listener != null) {
            listener.onOffRoute(location);
        }
    }

    public void setStatus(int status) {
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    public void clearRoute() {
        if (listener != null) {
            listener.onRouteCleared();
        }
    }

    public void setRoute(com.didi.navi.outer.navigation.NavRoute route) {
        if (listener != null) {
            listener.onRouteChanged(route);
        }
    }

    public void start() {
        if (listener != null) {
            listener.onNavStateChanged(true);
        }
    }

    public void stop() {
        if (listener != null) {
            listener.onNavStateChanged(false);
        }
    }

    public void setLeftDistance(int leftDistance) {
        if (listener != null) {
            listener.onLeftDistanceChanged(leftDistance);
        }
    }

    public void notifyArriveDest(String orderId) {
        if (listener != null) {
            listener.onArriveDest(orderId);
        }
    }

    public void refresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
