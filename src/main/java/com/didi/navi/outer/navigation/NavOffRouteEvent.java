package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/** A change of the route followed: whether the car left it, and where the car was. */
public class NavOffRouteEvent {
    private final boolean offRoute;
    private final LatLng latLng;

    public NavOffRouteEvent(boolean offRoute, LatLng latLng) {
        this.offRoute = offRoute;
        this.latLng = latLng;
    }

    public boolean isOffRoute() {
        return offRoute;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
