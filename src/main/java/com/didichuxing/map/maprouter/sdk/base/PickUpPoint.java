package com.didichuxing.map.maprouter.sdk.base;

/** A place where a carpool's passengers are picked up: where it is and its number on the map. */
public class PickUpPoint {
    private final RoutePoint location;
    private final int index;

    public PickUpPoint(RoutePoint location, int index) {
        this.location = location;
        this.index = index;
    }

    public RoutePoint getLocation() {
        return location;
    }

    public int getIndex() {
        return index;
    }
}
