package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/** A road camera the engine came upon along the route: where it is, its kind and speed limit. */
public class ExploreCameraEvent {
    public long id;
    public int type;
    public int speedLimit;
    public LatLng position;
}
