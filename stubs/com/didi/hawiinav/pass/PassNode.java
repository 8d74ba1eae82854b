package com.didi.hawiinav.pass;

import com.didi.hawiinav.data.route.RoutePoint;
import com.didi.map.outer.model.LatLng;

/** Stand-in for the navigation engine's pass point record (a native engine, not rebuilt): the point, its tag and, for tag 1, the area shown. */
public class PassNode {
    public RoutePoint point;
    public int tag;
    public LatLng leftTop;
    public LatLng rightBottom;
    public float scale;
}
