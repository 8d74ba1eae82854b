package com.sdk.address.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how a recommendation (rec) or suggestion (sug) request ended when the server failed: whether
 * the places kept in the local store stood in for the answer, and the error code.
 */
public final class RecStatReporter {

    private RecStatReporter() {
    }

    public static void report(int cityId, String query, boolean isRec, boolean usedStore, int errno) {
        Map<String, Object> map = new HashMap<>();
        map.put("city_id", cityId);
        map.put("query", query);
        map.put("type", isRec ? "rec" : "sug");
        map.put("use_store", usedStore ? 1 : 0);
        map.put("errno", errno);
        OmegaSDK.trackEvent("map_poi_recsug_store", map);
    }
}
