package com.didichuxing.map.maprouter.sdk.base;

/** The map router kit's route of an order's step, as a business scene is started on it: where it starts. */
public class RouteInfo {
    private final RoutePoint startPoint;

    public RouteInfo(RoutePoint startPoint) {
        this.startPoint = startPoint;
    }

    public RoutePoint getStartPoint() {
        return startPoint;
    }
}
