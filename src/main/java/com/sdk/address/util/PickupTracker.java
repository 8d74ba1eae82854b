/*
 * Builds parameter maps for the pickup-confirm and pickup-search pages and hands each one to
 * OmegaSDK.trackEvent under a fixed event name. Every method that takes a PoiSelectParam sends
 * nothing when it is null, and copies its entrancePageId and callerId into the map; the two
 * no-argument methods send an empty map. Where it is set, page_id is pickupconfirm or indvpickup,
 * and page_type is map or list where an isFromMap flag is passed. RpcPoi fields are added only for
 * a non-null POI whose isValid() holds, and RpcCommonPoi fields only for a non-null one. No state
 * is kept, and each call builds a fresh map.
 */
package com.sdk.address.util;

import android.text.TextUtils;

import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.HashMap;
import java.util.Map;

public class PickupTracker {

    private static final String TRACK_TAG = "PoiSelectorAddressTrack";

    /**
     * City keys are left out when poiCity is null, so the event then carries only page and caller
     * fields.
     */
    public static void trackCitySwitch(boolean isFromMap, PoiSelectParam poiSelectParam, RpcCity poiCity) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (poiCity != null) {
            map.put("city_id", poiCity.cityId);
            map.put("city_name", poiCity.name);
        }

        map.put("page_id", "pickupconfirm");

        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        // isFromMap true gives "map" and false gives "list"; trackInput and trackBack encode it
        // the same way.
        map.put("page_type", isFromMap ? "map" : "list");
        OmegaSDK.trackEvent("didisix_pickupconfirm_swtcity_ck", map);

    }

    /**
     * Sends the same page, caller and page_type keys as trackBack, under its own event name.
     */
    public static void trackInput(boolean isFromMap, PoiSelectParam poiSelectParam, RpcPoi rpcPoi) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        map.put("page_type", isFromMap ? "map" : "list");
        OmegaSDK.trackEvent("didisix_pickupconfirm_input_ck", map);
    }

    public static void trackBack(boolean isFromMap, PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        map.put("page_type", isFromMap ? "map" : "list");
        OmegaSDK.trackEvent("didisix_pickupconfirm_back_ck", map);
    }

    /**
     * No page_type here: the bubble reset event carries only page and caller fields.
     */
    public static void trackBubbleReset(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        OmegaSDK.trackEvent("kf_bubble_confirm_reset_ck", map);
    }

    /**
     * moveReason and adsorbtype go in as given, null included, because HashMap accepts null
     * values.
     */
    public static void trackSubmit(PoiSelectParam poiSelectParam, RpcPoi rpcFromPoi, RpcPoi rpcToPoi, String moveReason, String adsorbtype) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        map.put("move_reason", moveReason);
        map.put("adsorb_type", adsorbtype);
        // isValid() is checked before base_info is read, so a POI that fails the check sends no
        // from keys at all rather than partial ones.
        if (rpcFromPoi != null && rpcFromPoi.isValid()) {
            map.put("from_addr", rpcFromPoi.base_info.displayname);
            map.put("from_lat", rpcFromPoi.base_info.lat);
            map.put("from_lng", rpcFromPoi.base_info.lng);
            // Only the from side reports srctag; the to side sends its name and coordinates.
            map.put("choose_f_srctag", rpcFromPoi.base_info.srctag);
        }

        if (rpcToPoi != null && rpcToPoi.isValid()) {
            map.put("to_addr", rpcToPoi.base_info.displayname);
            map.put("to_lat", rpcToPoi.base_info.lat);
            map.put("to_lng", rpcToPoi.base_info.lng);
        }
        OmegaSDK.trackEvent("didisix_pickupconfirm_submit_ck", map);
    }

    /**
     * Unlike most events here, the show and quit events carry no page_id.
     */
    public static void trackPickupConfirmShow(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        OmegaSDK.trackEvent("didisix_pickupconfirm_sw", map);
    }

    /**
     * Sends coordinates only, with no names. For example, a null from POI leaves out from_lat and
     * from_lng, while the to keys may still be sent.
     */
    public static void trackQuit(PoiSelectParam poiSelectParam, RpcPoi rpcFromPoi, RpcPoi rpcToPoi) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);

        if (rpcFromPoi != null && rpcFromPoi.isValid()) {
            map.put("from_lat", rpcFromPoi.base_info.lat);
            map.put("from_lng", rpcFromPoi.base_info.lng);
        }

        if (rpcToPoi != null && rpcToPoi.isValid()) {
            map.put("to_lat", rpcToPoi.base_info.lat);
            map.put("to_lng", rpcToPoi.base_info.lng);
        }
        OmegaSDK.trackEvent("didisix_pickupconfirm_quit", map);
    }

    /**
     * query and searchId are put as passed, so a null query is sent as null, unlike the clear
     * events, which turn it into an empty string.
     */
    public static void trackFromQueryInput(PoiSelectParam poiSelectParam, String query, String searchId) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        map.put("query", query);
        map.put("searchid", searchId);

        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        OmegaSDK.trackEvent("didisix_indvpickup_fromqryinput_ck", map);
    }

    /**
     * Carries page, entrance and caller ids only, with no page_type or query.
     */
    public static void trackPickupFromCancel(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        OmegaSDK.trackEvent("didisix_pickupconfirm_fromcancel_ck", map);
    }

    public static void trackFromClear(PoiSelectParam poiSelectParam, String query) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        // TextUtils.isEmpty maps both null and "" to "", so query is never null in this event.
        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        OmegaSDK.trackEvent("didisix_pickupconfirm_fromclear_ck", map);
    }

    /**
     * Going back on the indvpickup page sends only page, entrance and caller ids.
     */
    public static void trackIndvBack(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        OmegaSDK.trackEvent("map_indvpickup_back_ck", map);
    }

    /**
     * Same fields as trackPickupFromCancel, but on the indvpickup page under its own event name.
     */
    public static void trackIndvFromCancel(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        map.put("caller_id", poiSelectParam.callerId);
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        OmegaSDK.trackEvent("didisix_indvpickup_fromcancel_ck", map);
    }

    public static void trackFromQueryCity(PoiSelectParam poiSelectParam, String query) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        // query is sent unchanged, null included.
        map.put("query", query);
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        OmegaSDK.trackEvent("didisix_indvpickup_fromqrycity_ck", map);
    }

    /**
     * Same as trackCitySwitch without page_type, on the indvpickup page.
     */
    public static void trackIndvCitySwitch(PoiSelectParam poiSelectParam, RpcCity poiCity) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        if (poiCity != null) {
            map.put("city_id", poiCity.cityId);
            map.put("city_name", poiCity.name);
        }
        map.put("page_id", "indvpickup");
        OmegaSDK.trackEvent("didisix_indvpickup_fromswtcity_ck", map);
    }

    /**
     * display_name is fixed to "home". The address, id and coordinates follow only when
     * rpcCommonPoi is non-null, and no isValid check is made.
     */
    public static void trackHomeAddr(PoiSelectParam poiSelectParam, RpcCommonPoi rpcCommonPoi) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        map.put("display_name", "home");
        if (rpcCommonPoi != null) {
            map.put("display_address", rpcCommonPoi.address);
            map.put("poi_id", rpcCommonPoi.poi_id);
            map.put("poi_lng", rpcCommonPoi.longitude);
            map.put("poi_lat", rpcCommonPoi.latitude);
        }
        map.put("page_id", "indvpickup");
        OmegaSDK.trackEvent("didisix_destconfirm_tohmaddr_ck", map);
    }

    /**
     * Mirrors trackHomeAddr, with display_name "company" and its own event name.
     */
    public static void trackCompanyAddr(PoiSelectParam poiSelectParam, RpcCommonPoi rpcCommonPoi) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        map.put("display_name", "company");
        if (rpcCommonPoi != null) {
            map.put("display_address", rpcCommonPoi.address);
            map.put("poi_id", rpcCommonPoi.poi_id);
            map.put("poi_lng", rpcCommonPoi.longitude);
            map.put("poi_lat", rpcCommonPoi.latitude);
        }
        map.put("page_id", "indvpickup");
        OmegaSDK.trackEvent("didisix_destconfirm_towkaddr_ck", map);
    }

    /**
     * Like trackFromClear but on the indvpickup page; an empty or null query becomes "".
     */
    public static void trackIndvClear(PoiSelectParam poiSelectParam, String query) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        map.put("page_id", "indvpickup");
        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        OmegaSDK.trackEvent("didisix_indvpickup_fromclear_ck", map);
    }

    /**
     * rank, choose_time, srctag and page_id are always sent, so a null recommendPoi still yields
     * an event with those four keys plus the caller fields. srctag is fixed to ud_recent here,
     * against autocomplete in trackSuggestClick.
     */
    public static void trackRecommendClick(PoiSelectParam poiSelectParam, int rank, long chooseTime,
                                           RpcPoi recommendPoi) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        if (recommendPoi != null && recommendPoi.isValid()) {
            map.put("display_name", recommendPoi.base_info.displayname);
            map.put("display_address", recommendPoi.base_info.address);
            map.put("poi_id", recommendPoi.base_info.poi_id);
            map.put("poi_lat", recommendPoi.base_info.lat);
            map.put("poi_lng", recommendPoi.base_info.lng);
            map.put("searchid", recommendPoi.searchId);
        }
        map.put("rank", rank);
        map.put("choose_time", chooseTime);
        map.put("srctag", "ud_recent");
        map.put("page_id", "indvpickup");
        OmegaSDK.trackEvent("didisix_indvpickup_fromrecomlst_ck", map);
    }

    /**
     * Two rank values are sent, rank and rank_sub, and query is normalized to "" when it is null
     * or empty.
     */
    public static void trackSuggestClick(PoiSelectParam poiSelectParam, int rank, final int rankSub,
                                         final long chooseTime, String query, RpcPoi recommendPoi) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);

        if (recommendPoi != null && recommendPoi.isValid()) {
            map.put("display_name", recommendPoi.base_info.displayname);
            map.put("display_address", recommendPoi.base_info.address);
            map.put("poi_id", recommendPoi.base_info.poi_id);
            map.put("poi_lat", recommendPoi.base_info.lat);
            map.put("poi_lng", recommendPoi.base_info.lng);
            map.put("searchid", recommendPoi.searchId);
        }

        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        map.put("rank", rank);
        map.put("rank_sub", rankSub);

        map.put("srctag", "autocomplete");
        map.put("choose_time", chooseTime);
        // The validity check is repeated so that tag_name and is_dropoff_confirm are added only
        // for a valid POI, after the fixed fields.
        if (recommendPoi != null && recommendPoi.isValid()) {
            if (!CollectionUtil.isEmpty(recommendPoi.base_info.poi_tag)) {
                // Only the first tag's name is sent; an empty tag list leaves tag_name out.
                map.put("tag_name", recommendPoi.base_info.poi_tag.get(0).name);
            }

            // 添加是否需要进入dropoff confirm page
            if (recommendPoi.extend_info != null) {
                // The key is omitted when extend_info is null, so an absent key is not the same as
                // false.
                map.put("is_dropoff_confirm", recommendPoi.extend_info.enableEnterConfirmDropOffPage);
            }
        }
        map.put("page_id", "indvpickup");
        OmegaSDK.trackEvent("didisix_indvpickup_fromsuglst_ck", map);
    }

    public static void trackListCity(PoiSelectParam poiSelectParam, final String displayName, String query) {
        if (poiSelectParam == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        // displayName and query are put as passed, with no null handling.
        map.put("display_name", displayName);
        map.put("query", query);
        map.put("entrance_page_id", poiSelectParam.entrancePageId);
        map.put("caller_id", poiSelectParam.callerId);
        OmegaSDK.trackEvent("didisix_indvpickup_fromlistcity_ck", map);
    }

    /**
     * Takes no PoiSelectParam, so there is no null guard and no entrance or caller fields; the map
     * is empty.
     */
    public static void trackResetTipCancel() {
        OmegaSDK.trackEvent("map_resetbuttontip_cancle_click_ck", new HashMap<>());
    }

    /**
     * Same empty-map form as trackResetTipCancel.
     */
    public static void trackBubbleResetPopShow() {
        OmegaSDK.trackEvent("kf_bubble_confirm_reset_pop_sw", new HashMap<>());
    }
}
