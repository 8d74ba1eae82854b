package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

/** A carpool's waiting route: where the driver starts and ends, and the pick-up points in order. */
public class CarpoolRouteData extends BaseRouteData {
    private final RoutePoint start;
    private final RoutePoint end;
    private final List<PickUpPoint> pickUpPoints;

    public CarpoolRouteData(int passengerInterval, boolean showPassengers, RoutePoint start, RoutePoint end,
                            List<PickUpPoint> pickUpPoints) {
        super(passengerInterval, showPassengers);
        this.start = start;
        this.end = end;
        this.pickUpPoints = pickUpPoints;
    }

    public RoutePoint getStart() {
        return start;
    }

    public RoutePoint getEnd() {
        return end;
    }

    public List<PickUpPoint> getPickUpPoints() {
        return pickUpPoints;
    }
}
