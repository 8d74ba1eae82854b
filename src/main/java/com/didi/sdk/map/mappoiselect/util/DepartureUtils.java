package com.didi.sdk.map.mappoiselect.util;

import com.didi.sdk.map.common.base.util.MapLevelConfig;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.mappoiselect.marker.item.DepartureMarkerItem;
import com.didichuxing.apollo.sdk.Apollo;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/** The recommended departure markers' helpers. */
public final class DepartureUtils {
    private DepartureUtils() {
    }

    public static boolean containsPoi(List<RpcPoi> pois, RpcPoi poi) {
        return PoiUtils.containsPoi(pois, poi);
    }

    /** Whether a marker already stands for the POI. */
    public static boolean hasItemForPoi(List<DepartureMarkerItem> items, RpcPoi poi) {
        if (items == null || poi == null) {
            return false;
        }
        for (DepartureMarkerItem item : items) {
            if (item != null && PoiUtils.isSamePoi(item.getPoi(), poi)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the recommended starts are shown as markers (remote switch, on unless turned off). */
    public static boolean isRecommendPoiEnabled() {
        return Apollo.getToggle("map_departure_recommend_poi", true).allow();
    }

    /** How near (a share of the screen's width) a marker must be to the pin to snap it: wider on the first drag. */
    public static float getNearRate() {
        return MapLevelConfig.getAdsorbRate(DepartureLocationStore.getInstance().getMapDragTimes());
    }

    public static void log(String tag, String msg) {
        MapLogger.info(tag, msg);
    }
}
