package com.didi.sdk.map.common.base.poi.collision;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.marker.PoiMarkerManager;
import com.sdk.poibase.model.RpcPoi;

/** The POI a pin is moving to among the marks around it: it is selected once the pin is there, if it has a mark. */
public class PoiCollisionHelper {
    private final PoiMarkerManager markerManager;
    private RpcPoi targetPoi;

    public PoiCollisionHelper(PoiMarkerManager markerManager) {
        this.markerManager = markerManager;
    }

    public void setTargetPoi(RpcPoi targetPoi) {
        this.targetPoi = targetPoi;
    }

    public RpcPoi getTargetPoi() {
        return targetPoi;
    }

    public boolean canSelect() {
        return targetPoi != null && targetPoi.base_info != null && markerManager.hasMarkerAt(target());
    }

    public void selectTargetPoi() {
        markerManager.selectMarkerAt(target());
    }

    private LatLng target() {
        return new LatLng(targetPoi.base_info.lat, targetPoi.base_info.lng);
    }
}
