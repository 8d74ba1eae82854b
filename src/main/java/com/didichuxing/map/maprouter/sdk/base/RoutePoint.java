package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** The map router kit's route point: a place on an order's route. */
public class RoutePoint {
    public LatLng latLng;
    public String name;
    public String address;
    public String poiId;
    public String location;
    public String remark;
    public double lat;
    public double lng;

    public RoutePoint(LatLng latLng, String name, String poiId) {
        this.latLng = latLng;
        this.name = name;
        this.poiId = poiId;
        if (latLng != null) {
            this.lat = latLng.latitude;
            this.lng = latLng.longitude;
        }
    }
}
