package com.didi.hawiinav.v2.request.params;

import com.didi.map.outer.model.LatLng;

/** A navigation end point: where it is, its place name, address and id, and where the point came from. */
public class NaviPoi {
    public LatLng point;
    public String name;
    public String address;
    public String uid;
    public String pointSource;
}
