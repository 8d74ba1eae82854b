/*
 * Supplies a base PoiMarker.Listener that keeps the map host and a common poi marker for
 * subclasses to use, and does nothing when a marker is selected.
 */
package com.didi.sdk.map.common.base.marker;

import com.didi.sdk.map.common.base.marker.MarkerModel.PoiMarker;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.MapHost;

/**
 * 大头针的默认 Listener, onSelected 为空实现
 */
public class DefaultPoiMarkerListener implements PoiMarker.Listener {

    protected HpCommonPoiMarker poiMarker;
    protected final MapHost host;

    public DefaultPoiMarkerListener(MapHost host, HpCommonPoiMarker marker) {
        this.host = host;
        this.poiMarker = marker;
    }

    @Override
    public void onSelected(PoiMarker marker) {
    }

}
