package com.didi.sdk.map.common.hundredthirtysixqveafzck;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.listener.BaseMarkerListener;
import com.didi.sdk.map.common.base.listener.click.MarkerWrapper;
import com.didi.sdk.map.common.base.marker.MarkerHelper;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.config.MapConfig;
import com.didi.sdk.util.ThreadUtil;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.model.RpcPoi;

public class RdMarkClickListener extends BaseMarkerListener {
    /**
     * Stored but never invoked in this class.
     */
    private RdMarkCallback callback;
    private MapHost markerModel;

    public RdMarkClickListener(MapHost mapHost, HpCommonPoiMarker hpCommonPoiMarker, RdMarkCallback rdMarkCallback) {
        super(mapHost, hpCommonPoiMarker);
        this.markerModel = mapHost;
        this.callback = rdMarkCallback;
    }

    @Override
    public void onMarkerClick(final MarkerWrapper markerWrapper) {
        super.onMarkerClick(markerWrapper);
        ThreadUtil.runAsync(new Runnable() {
            @Override
            public void run() {
                RdMarkClickListener.this.handleMarkerClick(markerWrapper);
            }
        });
    }

    private void handleMarkerClick(MarkerWrapper markerWrapper) {
        // Reads base_info before the null check on poi below, so a null poi fails here first.
        LatLng latLng = new LatLng(markerWrapper.getPoi().base_info.lat, markerWrapper.getPoi().base_info.lng);
        // Sets the destination rather than the departure, with the same source tags as the
        // departure listeners.
        DestinationStore.getInstance().setDestination(markerWrapper.getPoi(), true, latLng, MapConfig.getInstance().getSourceType(), "click_poi", "frontend");
        RpcPoi poi = markerWrapper.getPoi();
        // The null branch of this log is unreachable in practice, since earlier lines already
        // dereference poi.
        MapLogger.infoFormatted("SearchRDMarkClickListener", "rdmarkeronclick click_rec move to %s", poi == null ? "no_start" : poi.toString());
        // The extra true argument is the only difference from the departure listeners' showMarker
        // call.
        MarkerHelper.showMarker(this.markerModel.getMapView(), latLng, true);
    }
}
