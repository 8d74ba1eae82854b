package com.didichuxing.map.maprouter.sdk.base;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * What the map router starts a trip page with: the order, its route points (the stops the trip passes,
 * in order), whether the order passes stops, and the route's end; the page tells the router, through
 * the listener the router sets, of the arrival at a point, leaving or re-planning the route, the car's
 * status, the route cleared and a refresh wanted.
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
    }

    private final TripOrderInfo orderInfo;
    private final List<RoutePoint> routePoints;
    private final boolean passWay;
    private final LatLng endLatLng;
    private Listener listener;

    public RouteData(TripOrderInfo orderInfo, List<RoutePoint> routePoints, boolean passWay, LatLng endLatLng) {
        this.orderInfo = orderInfo;
        this.routePoints = routePoints;
        this.passWay = passWay;
        this.endLatLng = endLatLng;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public TripOrderInfo getOrderInfo() {
        return orderInfo;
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

    public void refresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
