package com.didi.sdk.map.mappoiselect.marker.collision;

import com.sdk.poibase.model.RpcPoi;

/** A marker on the map that stands for a departure POI. */
public interface DepartureMarkerHolder {
    RpcPoi getPoi();
}
