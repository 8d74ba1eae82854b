package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

/**
 * An order's waiting route as the map router starts the static order's waiting page with it: where
 * the passenger is picked up (its origin), where the order goes (its destination, none for an order
 * without one) and the order's way points in order.
 */
public class OrderRoute extends BaseRouteData {
    private final RoutePoint origin;
    private final RoutePoint destination;
    private final List<OrderPoint> orderPoints;

    public OrderRoute(int passengerInterval, boolean showPassengers, RoutePoint origin, RoutePoint destination,
                      List<OrderPoint> orderPoints) {
        super(passengerInterval, showPassengers);
        this.origin = origin;
        this.destination = destination;
        this.orderPoints = orderPoints;
    }

    public RoutePoint getOrigin() {
        return origin;
    }

    public RoutePoint getDestination() {
        return destination;
    }

    public boolean hasDestination() {
        return destination != null;
    }

    public List<OrderPoint> getOrderPoints() {
        return orderPoints;
    }
}
