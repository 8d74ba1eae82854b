/*
 * Handles POI clicks by making the clicked POI the departure address and centring the map on it.
 * onPoiClick only queues the work through ThreadUtils.executeSequencely. The queued task builds a
 * LatLng from base_info, stores it in DepartureLocationStore with the current coordinate type, and
 * then moves the camera.
 */
package com.didi.sdk.map.common.departure.poi;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.util.MapCameraUtil;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.common.departure.listener.PoiListeners.OnPoiClickListener;
import com.didi.sdk.map.maptype.MapTypeManager;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.sdk.poibase.model.RpcPoi;

public class PoiClickHandler implements OnPoiClickListener {
    private MapHost mapHost;

    public PoiClickHandler(final MapHost mapHost) {
        this.mapHost = mapHost;
    }

    @Override
    public void onPoiClick(final RpcPoi poi) {
        ThreadUtils.executeSequencely(new Runnable() {
            @Override
            public void run() {
                PoiClickHandler.this.handlePoiClick(poi);
            }
        });
    }

    private void handlePoiClick(RpcPoi poi) {
        // A null poi, or one without base_info, is ignored, so neither the store nor the camera
        // changes.
        if (poi != null && poi.base_info != null) {
            LatLng latLng = new LatLng(poi.base_info.lat, poi.base_info.lng);
            DepartureLocationStore.getInstance().updateDepartureAddress(poi, false, latLng, MapTypeManager.getInstance().getCoordinateType(), "click_poi", "frontend");
            MapCameraUtil.moveCamera(this.mapHost.getMapView(), latLng);
        }
    }
}
