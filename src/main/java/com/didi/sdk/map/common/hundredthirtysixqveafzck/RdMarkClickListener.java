/*
 * Handles a marker selection by making its POI the destination and centring the map on it.
 * onSelected first runs the parent's handling, then queues handleMarkerClick through
 * ThreadUtils.executeSequencely. That task reports the POI to DestinationStore with the current
 * coordinate type and the click_poi and frontend tags, logs it, and moves the camera.
 */
package com.didi.sdk.map.common.hundredthirtysixqveafzck;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.marker.DefaultPoiMarkerListener;
import com.didi.sdk.map.common.base.marker.MarkerModel.PoiMarker;
import com.didi.sdk.map.common.base.util.MapCameraUtil;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.maptype.MapTypeManager;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.model.RpcPoi;

public class RdMarkClickListener extends DefaultPoiMarkerListener {
    private RdMarkCallback callback;
    /**
     * Despite its name, this holds the map host, and it is used only to reach the map view for the
     * camera move.
     */
    private MapHost markerModel;

    public RdMarkClickListener(MapHost mapHost, HpCommonPoiMarker hpCommonPoiMarker, RdMarkCallback rdMarkCallback) {
        super(mapHost, hpCommonPoiMarker);
        this.markerModel = mapHost;
        this.callback = rdMarkCallback;
    }

    @Override
    public void onSelected(final PoiMarker markerWrapper) {
        super.onSelected(markerWrapper);
        ThreadUtils.executeSequencely(new Runnable() {
            @Override
            public void run() {
                RdMarkClickListener.this.handleMarkerClick(markerWrapper);
            }
        });
    }

    private void handleMarkerClick(PoiMarker markerWrapper) {
        LatLng latLng = new LatLng(markerWrapper.getPoi().base_info.lat, markerWrapper.getPoi().base_info.lng);
        DestinationStore.getInstance().onAddressChanged(markerWrapper.getPoi(), true, latLng, MapTypeManager.getInstance().getCoordinateType(), "click_poi", "frontend");
        RpcPoi poi = markerWrapper.getPoi();
        MapLogger.info("SearchRDMarkClickListener", "rdmarkeronclick click_rec move to %s", poi == null ? "no_start" : poi.toString());
        // Unlike the departure listeners, this passes an extra true flag to moveCamera.
        MapCameraUtil.moveCamera(this.markerModel.getMapView(), latLng, true);
    }
}
