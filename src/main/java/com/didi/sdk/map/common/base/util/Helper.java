package com.didi.sdk.map.common.base.util;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.DestinationParams;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;
import java.util.Locale;

/** The destination look-up's helpers: its point from the map, the answer's language, its recommended points. */
public final class Helper {
    private Helper() {
    }

    /** The map's centre as the point to look up, with no address yet. */
    public static DestinationParams getRootView(Map map) {
        CameraPosition position = map == null ? null : map.getCameraPosition();
        return new DestinationParams(position == null ? null : position.target, null);
    }

    /** Whether a language tag (such as "zh-CN") is Chinese. */
    public static boolean isChinese(String language) {
        return language != null && language.toLowerCase(Locale.US).startsWith("zh");
    }

    /** The recommended point standing at the pin, else null. */
    public static RpcPoi findBubblePoi(List<RpcPoi> pois, LatLng latLng) {
        return MapPoiUtils.findNearbyRecommendPoi(pois, latLng);
    }

    /** The points, one a line; empty for none. */
    public static String listToString(List<RpcPoi> pois) {
        StringBuilder text = new StringBuilder();
        if (pois != null) {
            for (RpcPoi poi : pois) {
                if (poi != null) {
                    text.append(poi).append('\n');
                }
            }
        }
        return text.toString();
    }
}
