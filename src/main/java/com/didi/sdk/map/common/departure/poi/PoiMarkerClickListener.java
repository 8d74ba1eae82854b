/*
 * Handles a POI marker selection by keeping the base listener's behaviour, then making the
 * marker's POI the departure address and centring the map there. The departure update and camera
 * move run in a task queued through ThreadUtils.executeSequencely, after super.onSelected has
 * returned.
 */
package com.didi.sdk.map.common.departure.poi;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.marker.DefaultPoiMarkerListener;
import com.didi.sdk.map.common.base.marker.MarkerModel.PoiMarker;
import com.didi.sdk.map.common.base.util.MapCameraUtil;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.maptype.MapTypeManager;
import com.didi.sdk.tools.utils.ThreadUtils;

public class PoiMarkerClickListener extends DefaultPoiMarkerListener {
    private MapHost mapHost;

    public PoiMarkerClickListener(MapHost mapHost, HpCommonPoiMarker hpCommonPoiMarker) {
        super(mapHost, hpCommonPoiMarker);
        this.mapHost = mapHost;
    }

    @Override
    public void onSelected(final PoiMarker markerWrapper) {
        // The parent's selection handling runs first, on the calling thread, before the departure
        // work is queued.
        super.onSelected(markerWrapper);
        ThreadUtils.executeSequencely(new Runnable() {
            @Override
            public void run() {
                PoiMarkerClickListener.this.handleMarkerClick(markerWrapper);
            }
        });
    }

    private void handleMarkerClick(PoiMarker markerWrapper) {
        LatLng latLng = new LatLng(markerWrapper.getPoi().base_info.lat, markerWrapper.getPoi().base_info.lng);
        // Passes true as the second argument where PoiClickHandler passes false; the click_poi and
        // frontend tags are the same.
        DepartureLocationStore.getInstance().updateDepartureAddress(markerWrapper.getPoi(), true, latLng, MapTypeManager.getInstance().getCoordinateType(), "click_poi", "frontend");
        MapCameraUtil.moveCamera(this.mapHost.getMapView(), latLng);
    }
}
