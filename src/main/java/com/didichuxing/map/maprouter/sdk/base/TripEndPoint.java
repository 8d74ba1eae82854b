package com.didichuxing.map.maprouter.sdk.base;

/** A carpool trip's end as its trip presenter reads it: the place (its point on the map, POI id and name). */
public class TripEndPoint extends MapRouterPoi {
    public final com.didi.map.outer.model.LatLng latLng;
    public final String poiId;

    public TripEndPoint(com.didi.map.outer.model.LatLng latLng, String poiId, String name) {
        this.latLng = latLng;
        this.poiId = poiId;
        this.uid = poiId;
        this.name = name;
        this.point = latLng == null ? null : new com.didi.common.map.model.LatLng(latLng.latitude, latLng.longitude);
    }
}
