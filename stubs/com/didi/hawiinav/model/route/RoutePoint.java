package com.didi.hawiinav.model.route;

import com.didi.map.outer.model.LatLng;

/** Stand-in for the navigation engine's route end record (a native engine, not rebuilt). */
public class RoutePoint {
    public LatLng position;
    public String name;
}
