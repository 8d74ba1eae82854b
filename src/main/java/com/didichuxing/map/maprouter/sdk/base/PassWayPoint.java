package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** The map router kit's pass point: a stop on the way, with the order's stop id. */
public class PassWayPoint {
    public final String name;
    public final String poiId;
    public final String address;
    public final LatLng point;
    public final int stopId;

    public PassWayPoint(String name, String poiId, String address, LatLng point, int stopId) {
        this.name = name;
        this.poiId = poiId;
        this.address = address;
        this.point = point;
        this.stopId = stopId;
    }

    @Override
    public String toString() {
        return "PassWayPoint{" + name + ", " + point + ", stop " + stopId + "}";
    }
}
