/*
 * Records analytics events for the address and POI selection screens through OmegaSDK.trackEvent,
 * with one static method per user action. Most methods first return quietly on a null
 * PoiSelectParam. They then fill a fresh HashMap with entrance_page_id and caller_id from that
 * param and add fields from the city, POI or query involved. Finally, addressType picks both the
 * page_id value and the event name. The class holds no mutable state. One method also asks
 * AddressStatistics2 for the city-select source before it sends anything.
 */
package com.sdk.address.util;

import android.text.TextUtils;

import com.didi.sdk.fastframe.util.CollectionUtil;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.HashMap;
import java.util.Map;

public class AddressTrack {
    private static final String TRACK_TAG = "PoiSelectorAddressTrack";

    /**
     * 埋点
     */


    // swcity_ck  选择城市  起点终点
    public static void trackSwitchCityClick(PoiSelectParam poiSelectParam, RpcCity rpcCity) {
        // A null param sends nothing, because the entrance, the caller and the address type all
        // come from it.
        if (poiSelectParam == null) return;
        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}

        paras.put("caller_id", poiSelectParam.callerId);  // {String}


        // City fields are added only when a city is given; the event is still sent without them.
        if (rpcCity != null) {
            paras.put("city_id", rpcCity.cityId); // 城市 ID
            paras.put("city_name", rpcCity.name);  // {String} 城市名
        }

        // addressType picks both page_id and the event name: 1 gives indvpickup, 2 gives
        // indvdestination, and any other value builds the map but sends nothing.
        if (poiSelectParam.addressType == 1) {
            paras.put("page_id", "indvpickup");  // {String}  上车点
            OmegaSDK.trackEvent("didisix_indvpickup_fromswtcity_ck", paras);
        }
        // swcity＿ck   切换城市   终点
        else if (poiSelectParam.addressType == 2) {
            paras.put("page_id", "indvdestination");  // {String}  目的地
            OmegaSDK.trackEvent("didisix_destconfirm_toswtcity_ck", paras);
        }

    }

    // listcity＿ck  选择城市  起点终点
    public static void trackListCityClick(PoiSelectParam poiSelectParam, String displayName, String query) {
        if (poiSelectParam == null) return;
        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}

        paras.put("caller_id", poiSelectParam.callerId);  // {String}

        paras.put("display_name", displayName);  // {String}

        // A null or empty query is stored as an empty string, so the query key is always present
        // in this event.
        if (!TextUtils.isEmpty(query)) {
            paras.put("query", query);  // {String}
        } else {
            paras.put("query", "");
        }


        if (poiSelectParam.addressType == 1) {
            paras.put("page_id", "indvpickup");  // {String}  上车点
            OmegaSDK.trackEvent("didisix_indvpickup_fromlistcity_ck", paras);
        }
        // listcity＿ck  切换城市   终点
        else if (poiSelectParam.addressType == 2) {
            paras.put("page_id", "indvdestination");  // {String}  目的地
            OmegaSDK.trackEvent("didisix_destconfirm_tolistcity_ck", paras);
        }

    }


    // qrycity＿ck   切换城市，输入文字搜索    起点终点
    public static void trackQueryCityClick(PoiSelectParam poiSelectParam, String cityName) {
        if (poiSelectParam == null) return;

        // The whole event is gated on the city-select source from AddressStatistics2: only a value
        // of 102 records anything, and any other source returns without sending.
        if (AddressStatistics2.getCitySelectSource() == 102) {
            Map<String, Object> paras = new HashMap<>();
            paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
            paras.put("caller_id", poiSelectParam.callerId);  // {String}
            if (!TextUtils.isEmpty(cityName)) {
                paras.put("query", cityName); // {String}
            } else {
                paras.put("query", "");
            }

            if (poiSelectParam.addressType == 1) {
                paras.put("page_id", "indvpickup");
                OmegaSDK.trackEvent("didisix_indvpickup_fromqrycity_ck", paras);
            } else if (poiSelectParam.addressType == 2) {
                paras.put("page_id", "indvdestination");  // {String}  目的地
                OmegaSDK.trackEvent("didisix_destconfirm_toqrycity_ck", paras);
            }

        }
    }

    // clear＿ck   清空输入框   起点终点
    public static void trackClearClick(PoiSelectParam poiSelectParam, String query) {
        if (poiSelectParam == null) return;

        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
        paras.put("caller_id", poiSelectParam.callerId);  // {String}
        // Only the type 1 branch records the query; the type 2 event carries only entrance, caller
        // and page_id.
        if (poiSelectParam.addressType == 1) {
            paras.put("page_id", "indvpickup");

            if (TextUtils.isEmpty(query)) {
                paras.put("query", "");
            } else {
                paras.put("query", query);
            }

            OmegaSDK.trackEvent("didisix_indvpickup_fromclear_ck", paras);
        } else if (poiSelectParam.addressType == 2) {
            paras.put("page_id", "indvdestination");  // {String}  目的地
            OmegaSDK.trackEvent("didisix_destconfirm_toclear_ck", paras);
        }

    }

    // recomlst＿ck   点击推荐列表词条 起点终点
    public static void trackRecommendClick(PoiSelectParam poiSelectParam, int position, long chooseTime, RpcPoi poi) {
        if (poiSelectParam == null) return;
        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
        paras.put("caller_id", poiSelectParam.callerId);  // {String}
        // POI details are copied only when the POI exists and isBaseInfoValid passes, so base_info
        // is never read otherwise. Rank, choose time and srctag are added either way.
        if (poi != null && poi.isBaseInfoValid()) {
            paras.put("display_name", poi.base_info.displayname);  // {String}  词条内容
            paras.put("display_address", poi.base_info.address);  // {String} 词条地址
            paras.put("poi_id", poi.base_info.poi_id);  // POI ID
            paras.put("poi_lat", poi.base_info.lat);  // POI lat
            paras.put("poi_lng", poi.base_info.lng);  // POI lng
            paras.put("searchid", poi.searchId);        // searchId
        }

        paras.put("rank", position);                            // {int}  本候选项排序
        paras.put("choose_time", chooseTime);                   // {long} 确认选择本候选项的时刻
        // srctag is fixed to ud_recent for every recommend click, while trackSuggestClick uses
        // autocomplete.
        paras.put("srctag", "ud_recent");                       // {String} 数据来源 标识

        if (poiSelectParam.addressType == 1) {
            paras.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("didisix_indvpickup_fromrecomlst_ck", paras);
        } else if (poiSelectParam.addressType == 2) {
            // Tag and drop-off flag are added only for type 2. tag_name comes from the first entry
            // of poi_tag, and the isEmpty check keeps get(0) off an empty list.
            if (poi != null && poi.isBaseInfoValid()) {
                if (!CollectionUtil.isEmpty(poi.base_info.poi_tag)) {
                    paras.put("tag_name", poi.base_info.poi_tag.get(0).name);  // 标签名
                }
                if (poi.extend_info != null) {
                    paras.put("is_dropoff_confirm", poi.extend_info.enableEnterConfirmDropOffPage);
                }
            }
            paras.put("page_id", "indvdestination");  // {String}  目的地
            OmegaSDK.trackEvent("didisix_destconfirm_torecomlst_ck", paras);
        }

    }

    // qryinput_ck  输入词  起点终点
    public static void trackIndvpickupShow(PoiSelectParam poiSelectParam, String inputQuery, String searchId) {
        // Sends the qryinput click event for type 1 or 2. inputQuery and searchId are stored as
        // given, so a null query is sent as null here rather than as an empty string.
        if (poiSelectParam == null) return;
        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
        paras.put("searchid", searchId);  // {String}
        paras.put("caller_id", poiSelectParam.callerId);  // {String}
        paras.put("query", inputQuery);  // {String}

        if (poiSelectParam.addressType == 1) {
            paras.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("didisix_indvpickup_fromqryinput_ck", paras);
        } else if (poiSelectParam.addressType == 2) {
            paras.put("page_id", "indvdestination");  // {String}  目的地
            OmegaSDK.trackEvent("didisix_destconfirm_toqryinput_ck", paras);
        }
    }

    // 本地缓存的推荐词 / 输入词提示使用情况
    public static void trackLocalCache(int cacheCityId, String cacheQuery, boolean isRecommend, boolean isSuccess, int errorNo) {
        // Needs no PoiSelectParam. isRecommend picks the rec or sug event family and isSuccess
        // picks the plain or _failed name. For example, isRecommend=false with isSuccess=false
        // sends tech_map_sug_use_local_cache_failed with the query added. City ID and error code
        // are sent in every case.
        Map<String, Object> paras = new HashMap<>();
        paras.put("cache_city_id", cacheCityId);   // {int}  城市ID
        paras.put("error_code", errorNo);           // {int}  错误码

        if (isRecommend) {
            if (isSuccess) {
                OmegaSDK.trackEvent("tech_map_rec_use_local_cache", paras);
            } else {
                OmegaSDK.trackEvent("tech_map_rec_use_local_cache_failed", paras);
            }

        } else {
            // Only the non-recommend branch carries the query.
            paras.put("query", cacheQuery);  //{String}  输入词

            if (isSuccess) {
                OmegaSDK.trackEvent("tech_map_sug_use_local_cache", paras);
            } else {
                OmegaSDK.trackEvent("tech_map_sug_use_local_cache_failed", paras);
            }
        }

    }


    // sug_ck   点击输入词提示列表  起点终点
    public static void trackSuggestClick(PoiSelectParam poiSelectParam, int position, int firstModuleListSize, long chooseTime, String query, RpcPoi poi) {
        if (poiSelectParam == null) return;
        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
        paras.put("caller_id", poiSelectParam.callerId);  // {String}
        if (poi != null && poi.isBaseInfoValid()) {
            paras.put("display_name", poi.base_info.displayname);  // {String}  词条内容
            paras.put("display_address", poi.base_info.address);  // {String} 词条地址
            paras.put("poi_id", poi.base_info.poi_id);  // POI ID
            paras.put("poi_lat", poi.base_info.lat);  // POI lat
            paras.put("poi_lng", poi.base_info.lng);  // POI lng
            paras.put("searchid", poi.searchId);        // searchId
        }
        if (!TextUtils.isEmpty(query)) {
            paras.put("query", query);  // {String} 输入词
        } else {
            paras.put("query", "");
        }

        paras.put("rank", position);                        // {int} 本候选项排序
        // rank_sub receives the firstModuleListSize value passed in; nothing is computed here.
        paras.put("rank_sub", firstModuleListSize);         // {int} 本候选项在二级排序
        paras.put("srctag", "autocomplete");                // {String} 数据来源 标识
        paras.put("choose_time", chooseTime);               // {long} 确认选择本候选项的时刻

        // Same guard as above: tag_name and is_dropoff_confirm appear only for a POI with valid
        // base info. Unlike the recommend click, they are added for every address type.
        if (poi != null && poi.isBaseInfoValid()) {
            if (!CollectionUtil.isEmpty(poi.base_info.poi_tag)) {
                paras.put("tag_name", poi.base_info.poi_tag.get(0).name);  // 标签名
            }
            if (poi.extend_info != null) {
                paras.put("is_dropoff_confirm", poi.extend_info.enableEnterConfirmDropOffPage);
            }
        }

        if (poiSelectParam.addressType == 1) {
            paras.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("didisix_indvpickup_fromsuglst_ck", paras);
        } else if (poiSelectParam.addressType == 2) {
            paras.put("page_id", "indvdestination");  // {String}  目的地
            OmegaSDK.trackEvent("didisix_destconfirm_tosuglst_ck", paras);
        }

    }

    // hmaddr_ck   点击家的地址
    public static void trackHomeAddressClick(PoiSelectParam poiSelectParam, RpcCommonPoi rpcCommonPoi) {
        if (poiSelectParam == null) return;
        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
        paras.put("caller_id", poiSelectParam.callerId);  // {String}

        // display_name is the fixed label home, not the POI's own name.
        paras.put("display_name", "home");  // {String}  词条内容
        if (rpcCommonPoi != null) {
            paras.put("display_address", rpcCommonPoi.address);    // {String}  词条地址
            paras.put("poi_id", rpcCommonPoi.poi_id);       // POI ID
            paras.put("poi_lng", rpcCommonPoi.longitude);   // POI lng
            paras.put("poi_lat", rpcCommonPoi.latitude);    // POI lat
        }

        // Any addressType other than 1 (0, 3 or 4 included) maps to indvdestination, and the same
        // destconfirm event is sent whatever the type.
        if (poiSelectParam.addressType == 1) {
            paras.put("page_id", "indvpickup");
        } else {
            paras.put("page_id", "indvdestination");  // {String}  目的地
        }

        OmegaSDK.trackEvent("didisix_destconfirm_tohmaddr_ck", paras);

    }

    // wkaddr_ck   点击公司地址
    public static void trackCompanyAddressClick(PoiSelectParam poiSelectParam, RpcCommonPoi rpcCommonPoi) {
        if (poiSelectParam == null) return;
        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
        paras.put("caller_id", poiSelectParam.callerId);  // {String}

        // Mirrors trackHomeAddressClick, with the fixed label company and the wkaddr event name.
        paras.put("display_name", "company");  // {String}  词条内容
        if (rpcCommonPoi != null) {
            paras.put("display_address", rpcCommonPoi.address);    // {String}  词条地址
            paras.put("poi_id", rpcCommonPoi.poi_id);       // POI ID
            paras.put("poi_lng", rpcCommonPoi.longitude);   // POI lng
            paras.put("poi_lat", rpcCommonPoi.latitude);    // POI lat
        }

        if (poiSelectParam.addressType == 1) {
            paras.put("page_id", "indvpickup");
        } else {
            paras.put("page_id", "indvdestination");  // {String}  目的地
        }

        OmegaSDK.trackEvent("didisix_destconfirm_towkaddr_ck", paras);

    }

    /**
     * 返回( = cancel_ck) 起点终点
     */
    public static void trackCancelClick(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) return;

        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
        paras.put("caller_id", poiSelectParam.callerId);  // {String}

        // Types 3 and 4 share one event name and differ only in page_id, home or company.
        if (poiSelectParam.addressType == 1) {
            paras.put("page_id", "indvpickup");
            OmegaSDK.trackEvent("didisix_indvpickup_fromcancel_ck", paras);
        } else if (poiSelectParam.addressType == 2) {
            paras.put("page_id", "indvdestination");  // {String}  目的地
            OmegaSDK.trackEvent("didisix_destconfirm_toback_ck", paras);
        } else if (poiSelectParam.addressType == 3) {
            paras.put("page_id", "home");  // {String} 家
            OmegaSDK.trackEvent("map_homecompany_setting_cancel_ck", paras);
        } else if (poiSelectParam.addressType == 4) {
            paras.put("page_id", "company");  // {String} 公司
            OmegaSDK.trackEvent("map_homecompany_setting_cancel_ck", paras);
        }
    }

    // sw  起点终点
    public static void trackSwitchClick(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) return;
        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
        paras.put("caller_id", poiSelectParam.callerId);  // {String}

        // No page_id is added here; only the event name tells the two address types apart.
        if (poiSelectParam.addressType == 1) {
            OmegaSDK.trackEvent("didisix_indvpickup_sw", paras);
        } else if (poiSelectParam.addressType == 2) {
            OmegaSDK.trackEvent("didisix_destconfirm_sw", paras);
        }
    }


    //indvpickup、indvdestination 退出
    public static void trackQuitClick(PoiSelectParam poiSelectParam, RpcPoi fromPoi, RpcPoi toPoi) {
        if (poiSelectParam == null) return;

        Map<String, Object> paras = new HashMap<>();
        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
        paras.put("caller_id", poiSelectParam.callerId);  // {String}

        // Each endpoint's coordinates are added only if that POI has valid base info, so either
        // side may be absent.
        if (fromPoi != null && fromPoi.isBaseInfoValid()) {
            paras.put("from_lat", fromPoi.base_info.lat);
            paras.put("from_lng", fromPoi.base_info.lng);
        }

        if (toPoi != null && toPoi.isBaseInfoValid()) {
            paras.put("to_lat", toPoi.base_info.lat);
            paras.put("to_lng", toPoi.base_info.lng);
        }

        if (poiSelectParam.addressType == 1) {
            OmegaSDK.trackEvent("didisix_indvpickup_quit", paras);
        } else if (poiSelectParam.addressType == 2) {
            // query is read from the param itself and is sent only for type 2.
            paras.put("query", poiSelectParam.query);  // {String}
            OmegaSDK.trackEvent("didisix_destconfirm_quit", paras);
        }
    }


    //点击保存常用地址按钮
    public static void trackSaveCommonAddressClick(boolean success) {
        Map<String, Object> paras = new HashMap<>();

        // The success flag is encoded as 1 or 0 under result.
        if (success) {
            paras.put("result", 1);
        } else {
            paras.put("result", 0);
        }

        OmegaSDK.trackEvent("kf_sug_save_common_address_ck", paras);
    }

    //保存常用地址按钮展示
    public static void trackSaveCommonAddressShow() {
        // The event is sent with an empty parameter map.
        Map<String, Object> paras = new HashMap<>();
        OmegaSDK.trackEvent("kf_sug_save_common_address_sw", paras);
    }

    //点击设置地址
    public static void trackSetAddress(String type, String address_type) {
        Map<String, Object> paras = new HashMap<>();
        // The type argument is stored as address_type and the address_type argument as bt_type.
        paras.put("address_type", type);
        paras.put("bt_type", address_type);
        OmegaSDK.trackEvent("kf_sug_set_address_ck", paras);
    }


    /**
     * map_homecompany_setting_back_ck 在地址选择页点击返回键
     *
     * @param poiSelectParam
     */
    public static void trackBackClick(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) return;
        Map<String, Object> paras = new HashMap<>();
        // Uses the same type-to-page_id mapping as trackCancelClick, but types 1 and 2 send map_
        // back events rather than didisix ones.
        paras.put("caller_id", poiSelectParam.callerId);

        paras.put("entrance_page_id", poiSelectParam.entrancePageId); // {String}
        if (poiSelectParam.addressType == 1) {
            paras.put("page_id", "indvpickup");    //  {String} 填写为"indvpickup"
            OmegaSDK.trackEvent("map_indvpickup_back_ck", paras);
        } else if (poiSelectParam.addressType == 2) {
            paras.put("page_id", "indvdestination");
            OmegaSDK.trackEvent("map_destconfirm_back_ck", paras);
        } else if (poiSelectParam.addressType == 3) {
            paras.put("page_id", "home");  // {String} 家
            OmegaSDK.trackEvent("map_homecompany_setting_back_ck", paras);
        } else if (poiSelectParam.addressType == 4) {
            paras.put("page_id", "company");  // {String} 公司
            OmegaSDK.trackEvent("map_homecompany_setting_back_ck", paras);
        }
    }
}
