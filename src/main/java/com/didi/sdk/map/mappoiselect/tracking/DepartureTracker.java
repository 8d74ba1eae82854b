/*
 * Builds key-value maps for departure-point map events and sends each one through
 * OmegaSDK.trackEvent under a fixed event name. Every public method is static and stands alone: it
 * creates a fresh HashMap, fills it from its arguments, and reports it in one call, so calls share
 * no state and need no order. The recommend events share buildRecommendParams, which turns a
 * point's base info into name, coordinates and source tag. The zoom, first-pin and slide events
 * share putDepartureParams, which adds passenger, phone and product from an IDepartureParamModel.
 * Some methods also read the device's last known location or the map camera.
 */
package com.didi.sdk.map.mappoiselect.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.mappoiselect.config.AbsorbConfig;
import com.didi.sdk.map.mappoiselect.config.RecommendConfig;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.map.mappoiselect.model.MapMoveInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;

/**
 * 出发点选点打点
 */
public class DepartureTracker {
    /** The page a departure pin's events are reported for. */
    public interface ParamProvider {
        String getEntrancePageId();

        String getCallerId();

        String getScene();
    }

    /**
     * Event names and map keys used below; the recommend keys (location, lng, lat, srctag) are
     * filled only by buildRecommendParams.
     */
    private static final String RECOMMEND_SWITCH_EVENT = "map_recommend_sw";
    private static final String RECOMMEND_CLICK_EVENT = "map_recommend_ck";
    private static final String RECOMMEND_DRAG_EVENT = "map_recommend_drag";
    private static final String AUTO_ADSORB_EVENT = "map_recommend_autoAdsorb";
    private static final String RECOMMEND_LOCATION = "recommend_location";
    private static final String RECOMMEND_LNG = "recommend_lng";
    private static final String RECOMMEND_LAT = "recommend_lat";
    private static final String PIN_MOVE_EVENT = "pin_move";
    private static final String SRCTAG_KEY = "srctag";

    /**
     * 有推荐点才曝光
     */
    public static void trackRecommendSwitch(RpcPoi rpcPoi) {
        // A null point sends nothing, but a non-null point whose base info fails isBaseInfoValid
        // still sends the event, with the null map that buildRecommendParams returns as its
        // parameters.
        if (rpcPoi == null) {
            return;
        }
        OmegaSDK.trackEvent(RECOMMEND_SWITCH_EVENT, "", buildRecommendParams(rpcPoi));
    }

    /**
     * 自动吸附打点
     */
    public static void trackAutoAdsorb(RpcPoi rpcPoi) {
        // Same guard as trackRecommendSwitch: only a null point is dropped, and an invalid one is
        // sent with null parameters.
        if (rpcPoi == null) {
            return;
        }
        OmegaSDK.trackEvent(AUTO_ADSORB_EVENT, "", buildRecommendParams(rpcPoi));
    }

    public static void trackRecommendDrag(RpcPoi rpcPoi)
    {
        // Same guard as trackRecommendSwitch, for the drag event.
        if (rpcPoi == null) {
            return;
        }
        OmegaSDK.trackEvent(RECOMMEND_DRAG_EVENT, "", buildRecommendParams(rpcPoi));
    }

    /** A recommended start was chosen on the map, for the page that asked (caller) in its scene. */
    public static void notifyPoiSelected(RpcPoi rpcPoi, String callerId, String sceneType) {
        // Unlike the other recommend events, this one is sent even for a null or invalid point:
        // buildRecommendParams then returns null, so an empty map is made and only caller_id and
        // scene_type are reported.
        HashMap<String, Object> params = buildRecommendParams(rpcPoi);
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("caller_id", callerId);
        params.put("scene_type", sceneType);
        OmegaSDK.trackEvent("map_departure_poi_selected", "", params);
    }

    public static void trackRecommendClick(RpcPoi rpcPoi) {
        // Same guard as trackRecommendSwitch, for the click event.
        if (rpcPoi == null) {
            return;
        }
        OmegaSDK.trackEvent(RECOMMEND_CLICK_EVENT, "", buildRecommendParams(rpcPoi));
    }

    /**
     * Returns null, not an empty map, when the point is null or isBaseInfoValid is false;
     * notifyPoiSelected swaps that null for a fresh map, while the other recommend events pass it
     * on unchanged.
     */
    private static HashMap<String, Object> buildRecommendParams(RpcPoi rpcPoi) {
        if (rpcPoi == null || !rpcPoi.isBaseInfoValid()) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(RECOMMEND_LOCATION, rpcPoi.base_info.displayname);
        params.put(RECOMMEND_LNG, rpcPoi.base_info.lng);
        params.put(RECOMMEND_LAT, rpcPoi.base_info.lat);
        params.put(SRCTAG_KEY, rpcPoi.base_info.srctag);
        return params;
    }

    public static void trackPinMove(MapMoveInfo moveInfo) {
        if (moveInfo == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Longitude is written under the key "lon", while other events in this class use "lng".
        params.put("lon", moveInfo.lng);
        params.put("lat", moveInfo.lat);
        params.put("type", moveInfo.type);
        params.put("method", moveInfo.method);
        params.put("if_first", moveInfo.isFirst);
        OmegaSDK.trackEvent(PIN_MOVE_EVENT, "", params);
    }

    private static final String REGOTOP_FAIL_EVENT = "com_map_regotop_fail";

    public static void trackRegisterToTopFail(LatLng userCam, LatLng pin, String phoneNum, int errCode, String errMsg)
    {
        // Both positions are required, or the event is dropped. They are sent as LatLng.toString()
        // text, while phone, error code and message go in as given, nulls included.
        if (userCam == null || pin == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_loc", userCam.toString());
        params.put("pin_loc", pin.toString());
        params.put("phone_num", phoneNum);
        params.put("errorcode", errCode);
        params.put("errormessage", errMsg);
        OmegaSDK.trackEvent(REGOTOP_FAIL_EVENT, "", params);
    }

    public static void trackBaseZoom(double scale, IDepartureParamModel model) {
        // With a null model only the scale is sent, because putDepartureParams then adds nothing.
        HashMap<String, Object> params = new HashMap<>();
        params.put("scale", scale);
        putDepartureParams(params, model);
        OmegaSDK.trackEvent("map_base_zoom", params);
    }

    public static void trackFirstPinShow(Double pinLng, Double pinLat,Double headLng,Double headLat, Long headTime, Double zoom, Boolean followMode, IDepartureParamModel model) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pin_lng", pinLng);
        params.put("pin_lat", pinLat);
        // The head_* keys are added only when non-null, so a missing head location leaves them out
        // instead of sending nulls; pin coordinates and scale are always put, even when null.
        if (headLng != null) {
            params.put("head_lng", headLng);
        }
        if (headLat != null) {
            params.put("head_lat", headLat);
        }
        if (headTime != null) {
            params.put("head_loc_time", headTime);
        }
        // The follow flag is sent as an int, e.g. true becomes 1 and false becomes 0.
        params.put("is_follow", followMode ? 1 : 0);
        params.put("scale", zoom);
        putDepartureParams(params, model);
        OmegaSDK.trackEvent("map_fist_pin_show", params);
    }

    public static void trackBaseSlide(IDepartureParamModel model) {
        HashMap<String, Object> params = new HashMap<>();
        putDepartureParams(params, model);
        OmegaSDK.trackEvent("map_base_slide", params);
    }

    private static void putDepartureParams(HashMap<String, Object> params, IDepartureParamModel model) {
        // A null model or map leaves params as it is, so the caller's event still goes out without
        // passenger, phone and product.
        if (model == null || params == null) {
            return;
        }
        params.put("passenger_id", model.getPassengerId());
        params.put("phone", model.getPhone());
        params.put("product", model.getProduct());
    }

    public static void trackPoiInfoRequest(LatLng latLng){
        HashMap<String, Object> params = new HashMap<>();
        // Sends the requested coordinate; trackPoiInfoResponse repeats these two keys and adds
        // poiinfo_status.
        params.put("request_in_lat", latLng.latitude);
        params.put("request_in_lng", latLng.longitude);
        OmegaSDK.trackEvent("map_poiinfo_request_event", params);
    }

    public static void trackPoiInfoResponse(LatLng latLng, int status){
        HashMap<String, Object> params = new HashMap<>();
        params.put("request_in_lat", latLng.latitude);
        params.put("request_in_lng", latLng.longitude);
        params.put("poiinfo_status", status);
        OmegaSDK.trackEvent("map_poiinfo_response_event", params);
    }

    public static void trackDeparturePoiInfo(boolean success, boolean recShow, String operation, String fenceId, String searchId, RpcPoiBaseInfo poiBaseInfo){
        HashMap<String, Object> params = new HashMap<>();
        // POI fields are added only when poiBaseInfo is present; the other keys are always sent.
        if(poiBaseInfo!=null){
            params.put("poiid", poiBaseInfo.poi_id);
            params.put("lat", poiBaseInfo.lat);
            params.put("lng", poiBaseInfo.lng);
            params.put("srctag", poiBaseInfo.srctag);
            params.put("name", poiBaseInfo.displayname);
            params.put("coordinate", poiBaseInfo.coordinate_type);
            params.put("absorb", poiBaseInfo.is_recommend_absorb);
        }
        params.put("operation", operation);
        params.put("fenceid", fenceId);
        params.put("success", success);
        // Read from RecommendConfig at call time rather than passed in.
        params.put("byserver", RecommendConfig.isRecommendByServer());
        params.put("recshow", recShow);
        params.put("searchid", searchId);
        OmegaSDK.trackEvent("android_departure_poi_info", params);
    }


    /**
     * 首页推荐上车点点击
     */
    public static void trackHomepagePickupClick(RpcPoi used, Context context, String phone) {
        HashMap<String, Object> params = new HashMap<>();

        // POI keys need valid base info. Phone is skipped when null or empty, and device
        // coordinates come from the location manager's last known fix; they are left out when
        // there is no context or no fix.
        if (used != null && used.isBaseInfoValid()) {
            params.put("search_id", used.searchId);
            params.put("poi_id", used.base_info.poi_id);
            params.put("poi_lat", used.base_info.lat);
            params.put("poi_lng", used.base_info.lng);
        }

        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }

        if (context != null) {
            DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
            if (location != null) {
                params.put("current_lat", location.getLatitude());
                params.put("current_lng", location.getLongitude());
            }
        }

        OmegaSDK.trackEvent("map_homepage_recommend_pickup_ck", params);
    }

    /**
     * 首页地图拖动
     */
    public static void trackMapDrag(RpcPoi used, Map map, boolean absorbSucceed, String phone, String pageId) {
        HashMap<String, Object> params = new HashMap<>();
        // The POI is reported only when adsorption did not succeed; after a success only map,
        // location, phone, absorb and page data are sent.
        if (used != null && used.isBaseInfoValid() && !absorbSucceed) {
            params.put("search_id", used.searchId);
            params.put("poi_id", used.base_info.poi_id);
            params.put("poi_lat", used.base_info.lat);
            params.put("poi_lng", used.base_info.lng);
        }

        if (map != null) {
            if (map.getCameraPosition() != null) {
                params.put("zoom_level", map.getCameraPosition().zoom);
            }

            // The location manager is obtained with the map's own context, since this method takes
            // no separate Context.
            DIDILocationManager locationService = DIDILocationManager.getInstance(map.getContext());
            DIDILocation location = locationService.getLastKnownLocation();
            if (location != null) {
                params.put("current_lat", location.getLatitude());
                params.put("current_lng", location.getLongitude());
            }

            // Like zoom_level above, the camera position is null-checked here.
            LatLng center = map.getCameraPosition() != null ? map.getCameraPosition().target : null;
            if (center != null) {
                params.put("lat", center.latitude);
                // This writes the camera longitude under "lng", beside the camera latitude.
                params.put("lng", center.longitude);
            }
        }

        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }

        // A successful adsorption is marked with the literal string "-1"; otherwise the type
        // currently held by AbsorbConfig is reported.
        if (absorbSucceed) {
            params.put("absorb_type", "-1");
        } else {
            params.put("absorb_type", AbsorbConfig.getAbsorbType());
        }

        // 地图拖动吸附次数
        int absorbTimes = DepartureLocationStore.getInstance().getMapDragTimes();
        // A success reports the stored drag count as is; otherwise it reports one more, e.g. a
        // stored 2 gives 3.
        params.put("absorb_times", absorbSucceed ? absorbTimes : absorbTimes + 1);

        if (!TextUtils.isEmpty(pageId)) {
            params.put("page_id", pageId);
        }

        OmegaSDK.trackEvent("map_homepage_map_drag", params);
    }

    public static final String DIRECTION_IN = "in";
    public static final String DIRECTION_OUT = "out";

    /**
     * 选点失败原因
     *
     * @param reason 失败原因
     * @param pin    点坐标
     * @param phone  手机号
     * @param op     操作
     */
    public static void trackDepartureFailReason(String reason, LatLng pin, String phone, String op) {
        // Nothing is sent without a pin. Reason is always put, even when null, while phone and op
        // are added only when non-empty.
        if (pin != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("reason", reason);
            params.put("lat", pin.latitude);
            params.put("lng", pin.longitude);

            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }

            if (!TextUtils.isEmpty(op)) {
                params.put("op", op);
            }

            OmegaSDK.trackEvent("map_departure_fail_reason", params);
        }
    }

    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    // 是否替换sw
    public static void trackPickUpReplace(int mode, String type, double distance) {
        HashMap<String, Object> params = new HashMap<>();
        // The mode is sent unchecked as is_replace, so any int passes through, not only MODE_ZERO
        // or MODE_ONE.
        params.put("is_replace", mode);
        params.put("replace_distance", distance);
        params.put("request_source_type", type);
        OmegaSDK.trackEvent("map_pick_up_replace_sw", params);
    }


    public static void trackMapDragAdsorb(String pageId, String entrancePageId, String callerId, DepartureAddress address) {
        // Dropped unless the address has a POI with valid base info; page, entrance and caller ids
        // are then put as given, nulls included.
        if (address == null || address.getPoi() == null || !address.getPoi().isBaseInfoValid()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_id", pageId);
        params.put("entrance_page_id", entrancePageId);
        params.put("caller_id", callerId);
        RpcPoiBaseInfo poiBaseInfo = address.getPoi().base_info;
        params.put("poi_id", poiBaseInfo.poi_id);
        params.put("poi_name", poiBaseInfo.displayname);
        params.put("lat", poiBaseInfo.lat);
        params.put("lng", poiBaseInfo.lng);
        params.put("srctag", poiBaseInfo.srctag);
        params.put("move_reason", address.getMoveReason());
        params.put("adsorb_type", address.getAdsorbType());
        String eventId = "didisix_home_map_drag_adsorb";
        // Case-insensitive match, e.g. "PickupConfirm" selects the pickup-confirm event; any other
        // page id, null included, keeps the home event.
        if (PageIdProvider.PICKUP_CONFIRM_PAGE.equalsIgnoreCase(pageId)) {
            eventId = "didisix_pickupconfirm_map_drag_adsorb";
        }
        OmegaSDK.trackEvent(eventId, params);
    }

    public static void trackKfMapBubbleClick(String pageId){
        HashMap<String, Object> params = new HashMap<>();
        // Only the page id is sent, and a null id is put as a null value.
        params.put("page_id", pageId);
        OmegaSDK.trackEvent("kf_map_start_bubble_ck", params);
    }

    public static void trackKfSfcMapSd(String pageId, String type){
        // Page id and type are put as given, with no null or empty check.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_id", pageId);
        params.put("type", type);
        OmegaSDK.trackEvent("kf_sfc_map_sd", params);
    }
}
