package com.didi.sdk.map.common.departure.poi;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.listener.BaseMarkerListener;
import com.didi.sdk.map.common.base.listener.click.MarkerWrapper;
import com.didi.sdk.map.common.base.marker.MarkerHelper;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.config.MapConfig;
import com.didi.sdk.util.ThreadUtil;

public class PoiMarkerClickListener extends BaseMarkerListener {
    private MapHost mapHost;

    public PoiMarkerClickListener(MapHost mapHost, HpCommonPoiMarker hpCommonPoiMarker) {
        super(mapHost, hpCommonPoiMarker);
        this.mapHost = mapHost;
    }

    @Override
    public void onMarkerClick(final MarkerWrapper markerWrapper) {
        super.onMarkerClick(markerWrapper);
        // The base handler runs first on the calling thread, then the departure update is queued
        // asynchronously.
        ThreadUtil.runAsync(new Runnable() {
            @Override
            public void run() {
                PoiMarkerClickListener.this.handleMarkerClick(markerWrapper);
            }
        });
    }

    private void handleMarkerClick(MarkerWrapper markerWrapper) {
        // Unlike PoiClickHandler, no null check: a marker whose poi or base_info is null throws on
        // the background thread.
        LatLng latLng = new LatLng(markerWrapper.getPoi().base_info.lat, markerWrapper.getPoi().base_info.lng);
        // Passes true where the plain POI click passes false, the only difference between the two
        // departure paths.
        DepartureLocationStore.getInstance().setDeparture(markerWrapper.getPoi(), true, latLng, MapConfig.getInstance().getSourceType(), "click_poi", "frontend");
        MarkerHelper.showMarker(this.mapHost.getMapView(), latLng);
    }
}
