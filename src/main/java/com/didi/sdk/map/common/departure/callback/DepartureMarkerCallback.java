package com.didi.sdk.map.common.departure.callback;

import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.recommend.marker.RecommendMarker;
import com.didi.sdk.map.common.base.util.MapConstants;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.sdk.poibase.model.RpcPoi;

/**
 * A tap on a recommended start: the host's map moves there (the departure pin follows the centre),
 * the request marked as a recommended point's.
 */
public class DepartureMarkerCallback implements RecommendMarker.Listener {
    private final MapHost mapHost;
    private final HpCommonPoiMarker departureMarker;

    public DepartureMarkerCallback(MapHost mapHost, HpCommonPoiMarker departureMarker) {
        this.mapHost = mapHost;
        this.departureMarker = departureMarker;
    }

    @Override
    public void onMarkerChanged(RecommendMarker recommendMarker) {
        RpcPoi poi = recommendMarker.getPoi();
        if (poi == null || !poi.isBaseInfoValid()) {
            return;
        }
        LatLng latLng = new LatLng(poi.base_info.lat, poi.base_info.lng);
        if (departureMarker != null) {
            departureMarker.getMarker().setPosition(latLng);
        }
        DepartureLocationStore.getInstance().setRequestSrcType(MapConstants.recPoi);
        mapHost.getMap().moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }
}
