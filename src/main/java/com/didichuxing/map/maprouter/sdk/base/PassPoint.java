package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** A stop the order passes: its id, where, its POI, name and address. */
public class PassPoint {
    public String id;
    public LatLng location;
    public String poiId;
    public String name;
    public String address;
}
