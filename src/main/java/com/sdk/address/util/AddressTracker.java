package com.sdk.address.util;

import android.app.Activity;
import android.content.Context;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.address.address.AddressTrack;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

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

    /** The POI page opened for the param. */
    public static void reportEntry(PoiSelectParam param) {
        OmegaSDK.trackEvent("map_poi_select_sw", pageParams(param));
    }

    /** A city chosen from the page's city list, after the city search typed. */
    public static void reportCitySelect(PoiSelectParam param, String cityName, String keyword) {
        AddressTrack.trackSwitchCity(PoiParamConverter.toAddressParam(param), keyword);
    }

    /** The city search typed. */
    public static void reportSearch(PoiSelectParam param, String keyword) {
        AddressTrack.trackCityQueryInput(PoiParamConverter.toAddressParam(param), param == null ? "" : param.query, keyword);
    }

    public static void reportCancel(PoiSelectParam param) {
        AddressTrack.trackAddressCancel(PoiParamConverter.toAddressParam(param), param == null ? "" : param.query);
    }

    public static void reportBack(PoiSelectParam param) {
        OmegaSDK.trackEvent("map_poi_select_back_ck", pageParams(param));
    }

    /** The page closed: the start it searched from and the place chosen (none when left without one). */
    public static void reportExit(PoiSelectParam param, RpcPoi start, RpcPoi chosen) {
        Map<String, Object> map = pageParams(param);
        map.put("start_poi_id", start == null || start.base_info == null ? "" : start.base_info.poi_id);
        map.put("poi_id", chosen == null || chosen.base_info == null ? "" : chosen.base_info.poi_id);
        OmegaSDK.trackEvent("map_poi_select_exit", map);
    }

    /** The departure page's search answered: the query and the answer's search id. */
    public static void trackSuggest(PoiSelectParam param, String query, String searchId) {
        Map<String, Object> map = pageParams(param);
        map.put("query", query == null ? "" : query);
        map.put("searchid", searchId == null ? "" : searchId);
        OmegaSDK.trackEvent("map_pickupconfirm_sug_sw", map);
    }

    /** The departure confirmed: the place, the destination set, how the pin got there and the answer's trace. */
    public static void trackConfirm(PoiSelectParam param, RpcPoi departure, RpcPoi destination, String source, String traceId) {
        Map<String, Object> map = pageParams(param);
        map.put("poi_id", departure == null || departure.base_info == null ? "" : departure.base_info.poi_id);
        map.put("to_poi_id", destination == null || destination.base_info == null ? "" : destination.base_info.poi_id);
        map.put("source", source);
        map.put("trace_id", traceId);
        OmegaSDK.trackEvent("map_pickupconfirm_confirm_ck", map);
    }

    /** The departure page's back-to-my-location button tapped. */
    public static void trackLocationClick(PoiSelectParam param) {
        OmegaSDK.trackEvent("map_pickupconfirm_location_ck", pageParams(param));
    }

    private static Map<String, Object> pageParams(PoiSelectParam param) {
        Map<String, Object> map = new HashMap<>();
        map.put("address_type", param == null ? 0 : param.addressType);
        map.put("entrance_page_id", param == null || param.entrancePageId == null ? "" : param.entrancePageId);
        return map;
    }

    /** A tap on the home or company shortcut ("home"/"company"): to set or use it ("set") or its menu ("more"). */
    public static void trackClick(String target, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("target", target);
        map.put("action", action);
        OmegaSDK.trackEvent("map_poi_common_address_ck", map);
    }
}
