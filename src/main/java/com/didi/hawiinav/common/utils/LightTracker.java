package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports when a traffic light's countdown is shown and hidden.
 */
public final class LightTracker {
    private LightTracker() {
    }

    public static void onLightShown(LatLng position, long id, int direction, long roadId, int light,
                                    int seconds, String ntpCut, boolean ntp, String source) {
        Map<String, Object> attrs = base(position, id, direction, roadId, source);
        attrs.put("light", light);
        attrs.put("seconds", seconds);
        attrs.put("ntp_cut", ntpCut);
        attrs.put("ntp", ntp ? 1 : 0);
        Omega.trackEvent("map_navi_traffic_light_sw", attrs);
    }

    public static void onLightHidden(LatLng position, long id, int direction, long roadId, String source,
                                     int light, int remaining, int red) {
        Map<String, Object> attrs = base(position, id, direction, roadId, source);
        attrs.put("light", light);
        attrs.put("remaining", remaining);
        attrs.put("red", red);
        Omega.trackEvent("map_navi_traffic_light_hide", attrs);
    }

    private static Map<String, Object> base(LatLng position, long id, int direction, long roadId, String source) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("id", id);
        attrs.put("direction", direction);
        attrs.put("road_id", roadId);
        attrs.put("source", source);
        if (position != null) {
            attrs.put("lat", position.latitude);
            attrs.put("lng", position.longitude);
        }
        return attrs;
    }
}
