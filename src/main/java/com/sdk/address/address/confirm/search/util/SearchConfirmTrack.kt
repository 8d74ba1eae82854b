/*
 * Builds analytics payloads for the search confirmation and drop-off map pages and sends each one
 * through OmegaSDK.trackEvent. Every method follows the same path. It creates a fresh HashMap and
 * reads the user id through the PoiSelectParam callback. It copies its own arguments into fixed
 * keys, puts an empty string in place of each null, and then reports the map under one fixed event
 * name. Nothing mutable is kept between calls, so the methods can be called in any order.
 */
package com.sdk.address.address.confirm.search.util

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.sdk.poibase.PoiSelectParam

/**
 *  搜索确认页相关埋点收口
 */
class SearchConfirmTrack {
    /**
     * Members are called as SearchConfirmTrack.method(...), with no instance needed.
     */
    companion object {

        /**
         * Declared as val, not const, so Kotlin callers read these Int codes through companion
         * getters.
         */
        val DROPOFF_MAP_PAGE_TYPE_POINT = 2

        val DROPOFF_MAP_PAGE_TYPE_DRAG = 3

        /**
         * 模糊搜索提示浏览埋点
         */
        fun trackMapWycSugTipsbarSw(param: PoiSelectParam<*, *>, searchId: String?, isHaveSearchButton: Boolean) {
            val paramsMap = HashMap<String, Any>()
            // Maps addressType to page_id: 2 gives indvdestination, 1 gives indvpickup and 5 gives
            // waypoint. Any other value leaves page_id out of the map entirely, rather than
            // sending an empty string.
            param.addressType.let {
                // 细化pageid
                when(it) {
                    2 -> paramsMap["page_id"] = "indvdestination"
                    1 -> paramsMap["page_id"] = "indvpickup"
                    5 -> paramsMap["page_id"] = "waypoint"
                }
            }
            // Null values become "", so the HashMap<String, Any> never receives a null.
            paramsMap["entrance_page_id"] = param.entrancePageId ?: ""
            // The user id is read from the callback on every call; if the callback or its id is
            // null, "" is sent.
            paramsMap["passager_id"] = param?.getUserInfoCallback?.getUserId() ?: ""
            // The Boolean is reported as the number 1 or 0, not as true or false.
            paramsMap["is_have_search_button"] = if (isHaveSearchButton) 1 else 0
            paramsMap["searchid"] = searchId ?: ""
            OmegaSDK.trackEvent("map_wyc_sug_tipsbar_sw", paramsMap)
        }

        /**
         * 模糊搜索按钮点击
         */
        fun trackMapWycSugTipsbarCk(param: PoiSelectParam<*, *>, searchId: String?) {
            val paramsMap = HashMap<String, Any>()
            // Uses the same page_id mapping as trackMapWycSugTipsbarSw, so a change to either
            // mapping should be made in both.
            param.addressType.let {
                // 细化pageid
                when(it) {
                    2 -> paramsMap["page_id"] = "indvdestination"
                    1 -> paramsMap["page_id"] = "indvpickup"
                    5 -> paramsMap["page_id"] = "waypoint"
                }
            }
            paramsMap["entrance_page_id"] = param.entrancePageId ?: ""
            paramsMap["passager_id"] = param?.getUserInfoCallback?.getUserId() ?: ""
            paramsMap["searchid"] = searchId ?: ""
            OmegaSDK.trackEvent("map_wyc_sug_tipsbar_ck", paramsMap)
        }

        /**
         * 上车点地图模式，结合上车点展示
         */
        fun trackMapWycSelectDropoffMapPageEn(param: PoiSelectParam<*, *>) {
            val paramsMap = HashMap<String, Any>()
            // Only the user id is sent for page entry, while the matching exit event also accepts
            // a null param.
            paramsMap["passenger_id"] = param?.getUserInfoCallback?.getUserId() ?: ""
            OmegaSDK.trackEvent("map_wyc_select_dropoff_map_page_en", paramsMap)
        }

        /**
         * 上车点地图模式，页面退出，上报停留时长（秒）
         */
        fun trackMapWycSelectDropoffMapPageEx(param: PoiSelectParam<*, *>?, durationMS: Long) {
            val paramsMap = HashMap<String, Any>()
            paramsMap["passenger_id"] = param?.getUserInfoCallback?.getUserId() ?: ""
            // Dividing by the Float 1000f keeps the fraction: 2500 ms is sent as 2.5 seconds,
            // where integer division would give 2.
            paramsMap["pub_page_duration"] = durationMS / 1000f
            OmegaSDK.trackEvent("map_wyc_select_dropoff_map_page_ex", paramsMap)
        }

        /**
         * 上车点地图模式，底部上车点确认
         * map_wyc_select_dropoff_map_page_dropoff_confirm_ck
         */
        fun trackMapWycSelectDropoffMapPageDropoffConfirmCk(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType:Int,
            poiId: String?,
            poiName: String?,
            dropoffId: String,
            dropoffName: String,
            searchId: String?
        ) {
            val paramsMap = HashMap<String, Any>()
            paramsMap["passenger_id"] = param?.getUserInfoCallback?.getUserId() ?: ""
            // The type code is forwarded as given; the companion defines 2 and 3 for it.
            paramsMap["dropoff_map_page_type"] = dropoffMapPageType ?: 0
            paramsMap["poi_id"] = poiId ?: ""
            paramsMap["poi_name"] = poiName ?: ""
            // dropoffId and dropoffName are non-null parameters, so they go in directly with no
            // fallback.
            paramsMap["dropoff_id"] = dropoffId
            paramsMap["dropoff_name"] = dropoffName
            paramsMap["searchid"] = searchId ?: ""
            OmegaSDK.trackEvent("map_wyc_select_dropoff_map_page_dropoff_confirm_ck", paramsMap)
        }

        /**
         * 上车点地图模式，点击poi
         * map_wyc_select_dropoff_map_page_poi_ck
         */
        fun trackMapWycSelectDropoffMapPagePoiCk(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType:Int,
            clickType: Int,
            poiId: String?,
            poiName: String?,
            query: String?, searchId: String?
        ) {
            val paramsMap = HashMap<String, Any>()
            paramsMap["passenger_id"] = param?.getUserInfoCallback?.getUserId() ?: ""
            paramsMap["dropoff_map_page_type"] = dropoffMapPageType ?: 0
            // click_type is forwarded as given.
            paramsMap["click_type"] = clickType ?: 0

            paramsMap["poi_id"] = poiId ?: ""
            paramsMap["poi_name"] = poiName ?: ""
            paramsMap["query"] = query ?: ""
            paramsMap["searchid"] = searchId ?: ""
            OmegaSDK.trackEvent("map_wyc_select_dropoff_map_page_poi_ck", paramsMap)
        }

        /**
         * 上车点拖动模式，地图移动
         * map_wyc_select_dropoff_map_page_dropoff_move_ck
         */
        fun trackMapWycSelectDropoffMapPageDropoffMoveCk(
            param: PoiSelectParam<*, *>,
            pinCurrentDropoffId: String?,
            pinCurrentDropoffName: String?,
            currentCardOptNum: String?,
            moveReason: String?,
            absorbType: String?,
            searchId: String?
        ) {
            val paramsMap = HashMap<String, Any>()
            paramsMap["passenger_id"] = param?.getUserInfoCallback?.getUserId() ?: ""
            // Unlike the other events, this one also records param.callerId, or "" when it is
            // null.
            paramsMap["caller_id"] = param?.callerId ?: ""
            paramsMap["pin_current_dropoff_id"] = pinCurrentDropoffId ?: ""
            paramsMap["pin_current_dropoff_name"] = pinCurrentDropoffName ?: ""

            // The card option count, move reason and absorb type arrive as strings and are
            // forwarded unchanged, or as "" when null.
            paramsMap["current_card_opt_num"] = currentCardOptNum ?: ""
            paramsMap["move_reason"] = moveReason ?: ""
            paramsMap["absorb_type"] = absorbType ?: ""
            paramsMap["searchid"] = searchId ?: ""
            OmegaSDK.trackEvent("map_wyc_select_dropoff_map_page_dropoff_move_ck", paramsMap)
        }
    }
}
