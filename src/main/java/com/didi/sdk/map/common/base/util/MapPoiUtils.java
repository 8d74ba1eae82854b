package com.didi.sdk.map.common.base.util;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/** Finding a pin's point among the recommended ones. */
public final class MapPoiUtils {
    private MapPoiUtils() {
    }

    /** The recommended point standing where the pin is (within about a meter), else null. */
    public static RpcPoi findNearbyRecommendPoi(List<RpcPoi> pois, LatLng latLng) {
        if (pois == null || latLng == null) {
            return null;
        }
        for (RpcPoi poi : pois) {
            if (poi != null && poi.base_info != null
                    && GeoUtils.isSameLocation(new LatLng(poi.base_info.lat, poi.base_info.lng), latLng)) {
                return poi;
            }
        }
        return null;
    }
}
