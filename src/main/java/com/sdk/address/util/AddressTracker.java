package com.sdk.address.util;

import android.app.Activity;
import android.content.Context;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** Events of the address pages: their home/company shortcuts and their entrances. */
public final class AddressTracker {
    private static final AddressTracker INSTANCE = new AddressTracker();

    private AddressTracker() {
    }

    public static AddressTracker getInstance(Context context) {
        return INSTANCE;
    }

    /** An entrance on a page (its page id) used, with the request code of the page it opens. */
    public void sendEvent(Activity activity, String pageId, int requestCode, String event) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", pageId == null ? "" : pageId);
        map.put("request_code", requestCode);
        map.put("entrance", event);
        OmegaSDK.trackEvent("map_poi_entrance_ck", map);
    }

    /** A tap on the home or company shortcut ("home"/"company"): to set or use it ("set") or its menu ("more"). */
    public static void trackClick(String target, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("target", target);
        map.put("action", action);
        OmegaSDK.trackEvent("map_poi_common_address_ck", map);
    }
}
