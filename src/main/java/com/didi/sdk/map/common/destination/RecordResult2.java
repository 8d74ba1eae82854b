package com.didi.sdk.map.common.destination;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.marker.DefaultPoiMarkerListener;
import com.didi.sdk.map.common.base.marker.MarkerModel.PoiMarker;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.hundredthirtysixqveafzck.DestinationStore;
import com.didi.sdk.map.search.SearchSession;
import com.sdk.poibase.model.RpcPoi;

/** A tap on a POI mark around the destination pin: the mark's POI becomes the destination and the pin moves there. */
class RecordResult2 extends DefaultPoiMarkerListener {
    private final SearchController controller;

    RecordResult2(MapHost host, HpCommonPoiMarker marker, SearchController controller) {
        super(host, marker);
        this.controller = controller;
    }

    @Override
    public void onSelected(PoiMarker marker) {
        RpcPoi poi = marker.getPoi();
        if (poi == null || poi.base_info == null) {
            return;
        }
        DestinationStore.getInstance().onAddressChanged(poi, true, new LatLng(poi.base_info.lat, poi.base_info.lng),
                SearchSession.getInstance().getRequestId(), "click_poi", "frontend");
        controller.moveToPoi(poi, "click_poi");
    }
}
