package com.didi.sdk.map.mappoiselect.recommend.item;

import com.didi.sdk.map.mappoiselect.recommend.marker.DepartureItem;
import com.sdk.poibase.model.RpcPoi;

/** A recommended marker that stands for a POI: its POI, whether it is the chosen one, and taking it off the map. */
public interface PoiMarkerItem extends DepartureItem {
    boolean isSelected();

    RpcPoi getPoi();

    void removeMarker();

    /** Hears a tap on a recommended marker. */
    interface OnMarkerClickListener {
        void onMarkerClick(PoiMarkerItem marker);
    }
}
