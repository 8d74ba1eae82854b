package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** A place of the map router's scene: where it is, its POI id and its name. */
public class MapRouterPoi {
    public LatLng point;
    public String uid;
    public String name;
}
