/*
 * Builds analytics event payloads for the drop-off and destination confirmation screens and sends
 * them through OmegaSDK. Each public static method takes the caller's PoiSelectParam and returns
 * at once when it is null. Otherwise it fills a fresh HashMap with page, passenger, caller and POI
 * fields. Most methods hand that map to the private sendEvent, which tracks the event and writes a
 * debug log line, while the confirm-button event calls OmegaSDK directly. Drag state arrives as a
 * string and is converted by toDragFlag before it is stored under is_drag_on. The class keeps no
 * mutable state, so its methods need no particular call order.
 */
package com.sdk.address.address.confirm.destination;

import android.text.TextUtils;

import com.didi.sdk.util.collection.CollectionUtils;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.address.util.AddressUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.HashMap;
import java.util.Map;

public class DestinationConfirmTracker {

    /**
     * Tag passed to AddressUtils.log so that events sent through sendEvent can be picked out
     * together in the log.
     */
    private final static String TRACK_TAG = "DestinationConfirmTrack";

    /**
     * 运营配置 点击事件-浮标
     */
    public static void trackDestIconClick(PoiSelectParam param) {
        // A null param sends nothing, because the passenger and page fields are read from it;
        // every public method below opens with this same early return.
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // passenger_id is added only when a user-info callback is set, so the key can be missing
        // from the payload rather than present with a null value.
        if (param != null && param.getUserInfoCallback != null) {
            map.put("passenger_id", param.getUserInfoCallback.getPassengerId());
        }
        // page_id is set only when addressType is 2; for any other type the event carries no
        // page_id at all.
        if (param.addressType == 2) {
            map.put("page_id", "indvdestination");
        }
        sendEvent("map_didisix_destconfirm_icon_ck", map);
    }


    /**
     * 提示-浮标显示
     */
    public static void trackDestIconShow(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        // Unlike the click event, the show event carries no passenger_id, only the optional
        // page_id.
        Map<String, Object> map = new HashMap<>();
        if (param.addressType == 2) {
            map.put("page_id", "indvdestination");
        }
        sendEvent("map_didisix_destconfirm_icon_sw", map);
    }

    /**
     * 运营配置 点击事件-底部领取按钮
     */
    public static void trackPickDestClick(PoiSelectParam param, String drag) {
        if (param == null) {
            return;
        }
        // The raw drag string goes into content without passing through toDragFlag, and the key is
        // written even when drag is null, since HashMap accepts null values.
        Map<String, Object> map = new HashMap<>();
        if (param != null && param.getUserInfoCallback != null) {
            map.put("passenger_id", param.getUserInfoCallback.getPassengerId());
        }
        if (param.addressType == 2) {
            map.put("page_id", "indvdestination");
        }
        // 点击领取按钮时，带上传入的内容
        map.put("content", drag);
        sendEvent("map_didisix_dropoff_confirm_bottom_pickdest_ck", map);
    }

    /**
     * 运营配置 显示事件-底部领取按钮
     */
    public static void trackPickDestShow(PoiSelectParam param, String drag) {
        if (param == null) {
            return;
        }
        // Same payload as trackPickDestClick; only the event key differs, so the show and click
        // events carry matching fields.
        Map<String, Object> map = new HashMap<>();
        if (param != null && param.getUserInfoCallback != null) {
            map.put("passenger_id", param.getUserInfoCallback.getPassengerId());
        }
        if (param.addressType == 2) {
            map.put("page_id", "indvdestination");
        }
        // 显示领取按钮时，带上传入的内容
        map.put("content", drag);
        sendEvent("map_didisix_dropoff_confirm_bottom_pickdest_sw", map);
    }

    /**
     * 用户点击切换城市按钮
     */
    public static void trackCityToggleClick(PoiSelectParam param, RpcCity city, String isDrag) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (param != null && param.getUserInfoCallback != null) {
            map.put("passenger_id", param.getUserInfoCallback.getPassengerId());
        }
        // The page id is fixed to dropoff_confirm here whatever addressType is, unlike the icon
        // and pick-dest events above.
        map.put("page_id", "dropoff_confirm");
        if (city != null) {
            // Only the city name is recorded; trackDestCitySwitchClick sends city_id as well.
            map.put("fill_city_name", city.name);
        }
        // The stored value is the converted "0"/"1" flag, not the raw isDrag string.
        map.put("is_drag_on", toDragFlag(isDrag));
        sendEvent("map_didisix_dropoff_confirm_toswtcity_ck", map);
    }

    /**
     * 用户点击推荐输入框
     */
    public static void trackRecommendInputClick(PoiSelectParam param, String isDrag) {
        if (param == null) {
            return;
        }
        // Same fields as trackDropoffBackClick; only the event key separates a tap on the
        // recommend input from a back tap.
        Map<String, Object> map = new HashMap<>();
        if (param != null && param.getUserInfoCallback != null) {
            map.put("passenger_id", param.getUserInfoCallback.getPassengerId());
        }
        map.put("page_id", "dropoff_confirm");
        map.put("is_drag_on", toDragFlag(isDrag));
        sendEvent("map_didisix_dropoff_confirm_torecominput_ck", map);
    }

    /**
     * 用户点击返回
     */
    public static void trackDropoffBackClick(PoiSelectParam param, String isDrag) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (param != null && param.getUserInfoCallback != null) {
            map.put("passenger_id", param.getUserInfoCallback.getPassengerId());
        }
        map.put("page_id", "dropoff_confirm");
        map.put("is_drag_on", toDragFlag(isDrag));
        sendEvent("map_didisix_dropoff_confirm_back_ck", map);
    }

    /**
     * 用户点击确认下车点
     */
    public static void trackConfirmButtonClick(PoiSelectParam param, RpcPoi current, String pair, String isDrag) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "dropoff_confirm");
        if (param != null && param.getUserInfoCallback != null) {
            map.put("passenger_id", param.getUserInfoCallback.getPassengerId());
        }
        // pair is stored as poi_display_name even when null, next to the confirmed POI's own name
        // under poi_display_name_confirm.
        map.put("poi_display_name", pair);
        if (current != null) {
            // Base fields are read only when hasBaseInfo is true, which guards the base_info
            // dereferences that follow.
            if (current.hasBaseInfo()) {
                map.put("poiid_confirm", current.base_info.poi_id);
                map.put("poi_display_name_confirm", current.base_info.displayname);
                map.put("lat", current.base_info.lat);
                map.put("lng", current.base_info.lng);
            }
            // Both card keys are written only when dropOffCardInfo exists, and each falls back to
            // a single space, not an empty string, when its top or bottom part is missing.
            if (current != null && current.extend_info != null && current.extend_info.dropOffCardInfo != null) {
                // 卡片顶部文案
                map.put("card_top_text", current.extend_info.dropOffCardInfo.cardTop != null ? current.extend_info.dropOffCardInfo.cardTop.content : " ");
                // 卡片底部文案
                map.put("card_bottom_text", current.extend_info.dropOffCardInfo.cardBottom != null ? current.extend_info.dropOffCardInfo.cardBottom.content : " ");
            }
        }
        // As in the other dropoff_confirm events, is_drag_on here carries the "0"/"1" value from
        // toDragFlag.
        map.put("is_drag_on", toDragFlag(isDrag));
        // This event goes straight to OmegaSDK.trackEvent instead of sendEvent, so no TRACK_TAG
        // log line is written for it.
        OmegaSDK.trackEvent("map_didisix_dropoff_confirm_button_ck", map);
    }


    /**
     * 用户点击输入框
     */
    public static void trackQueryInput(PoiSelectParam param, String query, String searchId) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (param != null && param.getUserInfoCallback != null) {
            map.put("passenger_id", param.getUserInfoCallback.getPassengerId());
        }
        map.put("page_id", "indvdestination");
        // entrance_page_id, query, searchid and caller_id are stored exactly as given, null
        // included, with no empty-string normalization.
        map.put("entrance_page_id", param.entrancePageId);
        map.put("query", query);
        map.put("searchid", searchId);
        map.put("caller_id", param.callerId);
        sendEvent("didisix_destconfirm_toqryinput_ck", map);
    }

    /**
     * 当前下车点回退推荐页
     */
    public static void trackDropoffToRecommendClick(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (param != null && param.getUserInfoCallback != null) {
            map.put("passenger_id", param.getUserInfoCallback.getPassengerId());
        }
        map.put("page_id", "dropoff_confirm");
        sendEvent("map_didisix_dropoff_confirm_toback_ck", map);
    }

    /**
     * 用户点击清空输入
     */
    public static void trackClearQueryClick(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (param != null && param.getUserInfoCallback != null) {
            map.put("passenger_id", param.getUserInfoCallback.getPassengerId());
        }
        map.put("page_id", "dropoff_confirm");
        // The query is read from param rather than passed in, so it is whatever param holds at the
        // moment the clear tap is tracked.
        map.put("query", param.query);
        sendEvent("map_didisix_dropoff_confirm_toclear_ck", map);
    }

    /**
     * Overload that tracks key with a null attribute map, which the two-argument version logs as
     * "null".
     */
    private static void sendEvent(String key) {
        sendEvent(key, null);
    }

    private static void sendEvent(String key, Map<String, Object> eventParams) {
        OmegaSDK.trackEvent(key, eventParams);
        // The log text joins the parts with no separator after "key", so key
        // "map_destconfirm_back_ck" gives "keymap_destconfirm_back_ck--attrs={...}"; a null map
        // prints "null".
        AddressUtils.log(TRACK_TAG, "key" + key + "--attrs=" + (eventParams == null ? "null" : eventParams));
    }


    /**
     * 用户在目的地确认页点击返回按钮
     */
    public static void trackDestBackClick(PoiSelectParam param) {
        if (param == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // Carries the same page and entrance fields as trackDestToBackClick but no caller_id, and
        // is sent under a different event key.
        map.put("entrance_page_id", param.entrancePageId);
        map.put("page_id", "indvdestination");
        sendEvent("map_destconfirm_back_ck", map);
    }

    /**
     * 用户在目的地确认页点击返回按钮
     */
    public static void trackDestToBackClick(PoiSelectParam param) {
        if (param == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("page_id", "indvdestination");
        map.put("caller_id", param.callerId);
        sendEvent("didisix_destconfirm_toback_ck", map);
    }

    /**
     * 用户点击切换城市按钮 目的地
     */
    public static void trackDestCitySwitchClick(PoiSelectParam param, RpcCity city) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        if (city != null) {
            map.put("city_id", city.cityId);
            map.put("city_name", city.name);
        }
        map.put("page_id", "indvdestination");
        sendEvent("didisix_destconfirm_toswtcity_ck", map);
    }

    /**
     * 用户在目的地 查询城市列表页点击输入区域
     */
    public static void trackDestQueryCityClick(PoiSelectParam param, String query) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        // A null or empty query is normalized to "" through TextUtils.isEmpty, so the query key
        // always holds a non-null string.
        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        map.put("page_id", "indvdestination");
        sendEvent("didisix_destconfirm_toqrycity_ck", map);
    }

    /**
     * 用户在目的地 城市列表页点击城市
     */
    public static void trackCityListClick(PoiSelectParam param, String city, String query) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        // display_name holds the tapped city string exactly as the caller passes it.
        map.put("display_name", city);
        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        map.put("page_id", "indvdestination");
        sendEvent("didisix_destconfirm_tolistcity_ck", map);
    }

    /**
     * 用户点击清空按钮
     */
    public static void trackDestClearClick(PoiSelectParam param, String city) {
        if (param == null) {
            return;
        }
        // The payload holds only the entrance, caller and page fields.
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        map.put("page_id", "indvdestination");
        sendEvent("didisix_destconfirm_toclear_ck", map);
    }

    /**
     * 回家地址
     */
    public static void trackHomeAddrClick(PoiSelectParam param, RpcCommonPoi rpcPoi) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        // display_name is the fixed literal "home"; the address, id and coordinates follow only
        // when rpcPoi is non-null.
        map.put("display_name", "home");
        if (rpcPoi != null) {
            map.put("display_address", rpcPoi.address);
            map.put("poi_id", rpcPoi.poi_id);
            map.put("poi_lng", rpcPoi.longitude);
            map.put("poi_lat", rpcPoi.latitude);
        }
        map.put("page_id", "indvdestination");
        sendEvent("didisix_destconfirm_tohmaddr_ck", map);
    }

    /**
     * 公司地址
     */
    public static void trackCompanyAddrClick(PoiSelectParam param, RpcCommonPoi rpcPoi) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        // Mirrors trackHomeAddrClick with display_name "company" and a different event key.
        map.put("display_name", "company");
        if (rpcPoi != null) {
            map.put("display_address", rpcPoi.address);
            map.put("poi_id", rpcPoi.poi_id);
            map.put("poi_lng", rpcPoi.longitude);
            map.put("poi_lat", rpcPoi.latitude);
        }
        map.put("page_id", "indvdestination");
        sendEvent("didisix_destconfirm_towkaddr_ck", map);
    }


    /**
     * 推荐区域
     */
    public static void trackRecommendListClick(PoiSelectParam param, int position,
                                               long displayTime, RpcPoi rpcPoi) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        // POI fields need both a non-null rpcPoi and base info; without them the event still goes
        // out, carrying only rank, choose_time, srctag and the page fields.
        if (rpcPoi != null && rpcPoi.hasBaseInfo()) {
            map.put("display_name", rpcPoi.base_info.displayname);
            map.put("display_address", rpcPoi.base_info.address);
            map.put("poi_id", rpcPoi.base_info.poi_id);
            map.put("poi_lat", rpcPoi.base_info.lat);
            map.put("poi_lng", rpcPoi.base_info.lng);
            map.put("searchid", rpcPoi.searchId);
        }
        map.put("rank", position);
        map.put("choose_time", displayTime);
        // srctag is fixed to ud_recent here and to autocomplete in trackSuggestListClick, which
        // tells recommend-list taps apart from suggest-list taps.
        map.put("srctag", "ud_recent");
        if (rpcPoi != null && rpcPoi.hasBaseInfo()) {
            // Only the first tag's name is sent; an empty or null tag list leaves tag_name out of
            // the payload.
            if (!CollectionUtils.isEmpty(rpcPoi.base_info.poi_tag)) {
                map.put("tag_name", rpcPoi.base_info.poi_tag.get(0).name);
            }
            if (rpcPoi.extend_info != null) {
                // The extend_info flag is stored as is, and the key is missing when extend_info is
                // null.
                map.put("is_dropoff_confirm", rpcPoi.extend_info.enableEnterConfirmDropOffPage);
            }
        }
        map.put("page_id", "indvdestination");
        sendEvent("didisix_destconfirm_torecomlst_ck", map);
    }

    /**
     * 联想列表区域
     */
    public static void trackSuggestListClick(PoiSelectParam param, int rank,
                                             int poiRank, long displayTime, String query, RpcPoi rpcPoi) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        if (rpcPoi != null && rpcPoi.hasBaseInfo()) {
            map.put("display_name", rpcPoi.base_info.displayname);
            map.put("display_address", rpcPoi.base_info.address);
            map.put("poi_id", rpcPoi.base_info.poi_id);
            map.put("poi_lat", rpcPoi.base_info.lat);
            map.put("poi_lng", rpcPoi.base_info.lng);
            map.put("searchid", rpcPoi.searchId);
        }
        // Same normalization as the city query: a null or empty query becomes "".
        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        map.put("rank", rank);
        // rank and poiRank are sent unchanged as rank and rank_sub, autoboxed to Integer.
        map.put("rank_sub", poiRank);
        map.put("srctag", "autocomplete");
        map.put("choose_time", displayTime);

        if (rpcPoi != null && rpcPoi.hasBaseInfo()) {
            if (!CollectionUtils.isEmpty(rpcPoi.base_info.poi_tag)) {
                map.put("tag_name", rpcPoi.base_info.poi_tag.get(0).name);
            }
            if (rpcPoi.extend_info != null) {
                map.put("is_dropoff_confirm", rpcPoi.extend_info.enableEnterConfirmDropOffPage);
            }
        }
        map.put("page_id", "indvdestination");
        sendEvent("didisix_destconfirm_tosuglst_ck", map);
    }

    /**
     * 拖拽按钮点击事件
     */
    public static void trackDragButtonClick(PoiSelectParam param, String drag) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        map.put("page_id", "indvdestination");
        // The drag string passes through toDragFlag, so is_drag_on is "0" only when drag is
        // exactly "n".
        map.put("is_drag_on", toDragFlag(drag));
        sendEvent("map_didisix_dropoff_confirm_dragbtn_ck", map);
    }

    /**
     * 拖拽文案展示
     */
    public static void trackDragTextShow(PoiSelectParam param, String drag) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        map.put("page_id", "indvdestination");
        map.put("is_drag_on", toDragFlag(drag));
        sendEvent("map_didisix_dropoff_confirm_dragtext_sw", map);
    }

    /**
     * 拖拽提示点击
     */
    public static void trackDragTipsClick(PoiSelectParam param, String drag) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        map.put("page_id", "indvdestination");
        map.put("is_drag_on", toDragFlag(drag));
        sendEvent("map_didisix_dropoff_confirm_dragtips_ck", map);
    }

    /**
     * 地图展现
     */
    public static void trackListMapShow(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_id", "dropoff_confirm");
        // No passenger or entrance fields are sent here, only page_id and caller_id.
        map.put("caller_id", param.callerId);
        sendEvent("map_didisix_dropoff_confirm_list_map_sd", map);
    }

    /**
     * 页面展现
     */
    public static void trackPageShow(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        // param is checked but none of its fields are read; the event is sent with an empty map,
        // which logs as "{}".
        sendEvent("map_didisix_dropoff_confirm_page_sw", new HashMap<String, Object>());
    }

    /**
     * Maps exactly "n" to "0" and anything else to "1": "n" gives "0", while "N", "", "y" and null
     * all give "1". Calling equals on the literal keeps a null drag from throwing.
     */
    private static String toDragFlag(String drag) {
        if ("n".equals(drag)) {
            return "0";
        } else {
            return "1";
        }
    }
}
