package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

/** The waiting route of an order taken while the driver cruises on towards the end of the one before. */
public class CruiseRoute extends OrderRoute {
    public CruiseRoute(int passengerInterval, boolean showPassengers, RoutePoint origin, RoutePoint destination,
                       List<OrderPoint> orderPoints) {
        super(passengerInterval, showPassengers, origin, destination, orderPoints);
    }
}
