package com.didi.sdk.map.common.base.sensing.marker;

import com.sdk.poibase.model.RpcPoi;

/** A sensing point's bubble marker on the map: the POI it stands for. */
public class SensingMarker {
    private final RpcPoi poi;

    public SensingMarker(RpcPoi poi) {
        this.poi = poi;
    }

    public RpcPoi getPoi() {
        return poi;
    }
}
