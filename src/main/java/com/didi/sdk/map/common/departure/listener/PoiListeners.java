package com.didi.sdk.map.common.departure.listener;

import com.sdk.poibase.model.RpcPoi;

/** What the departure map tells about its POIs. */
public final class PoiListeners {
    private PoiListeners() {
    }

    /** A POI of the map was tapped. */
    public interface OnPoiClickListener {
        void onPoiClick(RpcPoi poi);
    }
}
