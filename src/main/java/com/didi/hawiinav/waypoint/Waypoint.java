package com.didi.hawiinav.waypoint;

import com.didi.map.outer.model.LatLng;

/** A point a planned route passes: where it is and its name. */
public class Waypoint {
    public LatLng location;
    public String name;
}
