package com.didi.hawiinav.core.engine;

import com.didi.map.outer.model.LatLng;

/** Where the car is on a route: the place, how accurate, its heading and speed, and the route point before it. */
public class RouteLocation {
    public LatLng position;
    public float accuracy;
    public float angle;
    public float speed;
    public int prePointIndex;
}
