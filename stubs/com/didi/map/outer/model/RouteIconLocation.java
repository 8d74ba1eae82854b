package com.didi.map.outer.model;

/** Stand-in for the map engine's route icon place: a bubble's options at the icon's point. */
public class RouteIconLocation extends BubbleOptions {
    public RouteIconLocation(LatLng position) {
        super(position);
    }
}
