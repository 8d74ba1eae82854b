package com.didi.hawiinav.data.route;

import com.didi.map.outer.model.LatLng;

/** Stand-in for the navigation engine's route point record (a native engine, not rebuilt): a named place, maybe with its POI. */
public class RoutePoint {
    public LatLng position;
    public String name;
    public String poiId;
}
