/*
 * Reports user actions on the waypoint and destination-selection screens as analytics events
 * through OmegaSDK.trackEvent. Each method builds a fresh HashMap of attributes and sends it under
 * a fixed event name. Most of these attributes are the entrance page id and caller id from the
 * PoiSelectParam, plus the shared PAGE_ID. Nothing is kept between calls, so the methods can be
 * called in any order. Methods that take a PoiSelectParam send nothing when it is null, while the
 * four waypoint methods at the end take no param and always send. The only routing between methods
 * is in trackCommonAddressClick, which picks the home or company tracker.
 */
package com.sdk.address.waypointV6.track

import android.text.TextUtils
import android.util.Log
import com.didi.sdk.util.collection.CollectionUtil
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.WayPointDataPair
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.city.RpcCity
import com.sdk.poibase.model.common.RpcCommonPoi
import kotlin.jvm.JvmStatic

/**
 * @desc : 途径点页面埋点
 */
object WayPointTrackV6 {

    /**
     * Log tag used only by the two list-click methods, which print their full attribute map before
     * sending it.
     */
    private const val TAG = "WayPointTrackV6"

    /**
     * Value sent as page_id by most events here; the cancel event sends its own page id instead,
     * and the last four waypoint events send no page_id.
     */
    private const val PAGE_ID = "waypoint"

    /**
     * 直达目的地 toswtcity_ck 切换城市按钮点击
     */
    fun trackRecSugCityCk(poiParam: PoiSelectParam<*, *>?, rpcCity: RpcCity?) {
        // A null param means no event is sent at all, even when a city is given.
        poiParam?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            // City id and name are added only when a city is given; otherwise the event carries
            // just the param fields and page_id.
            rpcCity?.let { city ->
                params["city_id"] = city.cityId
                params["city_name"] = city.name
            }
            params["page_id"] = PAGE_ID
            OmegaSDK.trackEvent("didisix_destconfirm_toswtcity_ck", params)
        }
    }

    /**
     * 直达目的地 tolistcity_ck 城市列表点击
     */
    fun trackCityListClick(param: PoiSelectParam<*, *>?, cityName: String, query: String?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            params["display_name"] = cityName
            // A null query is sent as an empty string, so the query key is always present in this
            // event.
            params["query"] = query ?: ""
            params["page_id"] = PAGE_ID

            OmegaSDK.trackEvent("didisix_destconfirm_tolistcity_ck", params)
        }
    }

    /**
     * 直达目的地 toqrycity_ck 切换城市上方输入框点击
     */
    fun trackRecSugCityQuery(param: PoiSelectParam<*, *>?, query: String?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            params["query"] = query ?: ""
            params["page_id"] = PAGE_ID
            // location_type is 0 when addressType is 2 and 1 for every other type; for example,
            // addressType 1 gives 1.
            params["location_type"] = if (it.addressType == 2) 0 else 1
            OmegaSDK.trackEvent("didisix_destconfirm_toqrycity_ck", params)
        }
    }

    /**
     * 直达目的地 torecomlst_ck 历史地址点击
     */
    fun trackRecAddressListCk(param: PoiSelectParam<*, *>?, rank: Int, time: Long, addressPoi: RpcPoi?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            // Every POI field here, including is_dropoff_confirm, needs a non-null base_info. The
            // descriptive fields also need isValid(), while is_dropoff_confirm is sent whenever
            // extend_info exists.
            addressPoi?.let { address ->
                address.base_info?.let { info ->
                    if (address.isValid()) {
                        params["display_name"] = info.displayname
                        params["display_address"] = info.address
                        params["poi_id"] = info.poi_id
                        params["poi_lat"] = info.lat
                        params["poi_lng"] = info.lng
                        params["searchid"] = address.searchId
                        // Only the first tag's name is sent, and an empty tag list leaves tag_name
                        // out of the map.
                        if (!CollectionUtil.isEmpty(address.base_info.poi_tag)) {
                            params["tag_name"] = address.base_info.poi_tag[0].name
                        }

                    }
                    address.extend_info?.let { extend ->
                        params["is_dropoff_confirm"] = extend.enableEnterConfirmDropOffPage
                    }
                }
            }
            // rank, choose_time, srctag and page_id are sent even when no POI is given.
            params["rank"] = rank
            params["choose_time"] = time
            params["srctag"] = "ud_recent"
            params["page_id"] = PAGE_ID
            // Same mapping as the other location_type sites, written the other way round:
            // addressType 2 gives 0, anything else gives 1.
            params["location_type"] = if (it.addressType != 2) 1 else 0
            // The whole map is logged before sending, so the logcat line shows exactly the
            // attributes that were tracked.
            Log.i(TAG, "didisix_destconfirm_torecomlst_ck: $params")
            OmegaSDK.trackEvent("didisix_destconfirm_torecomlst_ck", params)
        }
    }

    /**
     * 直达目的地 tosuglst_ck 查询地址列表点击
     */
    fun trackSugAddressListCk(param: PoiSelectParam<*, *>?, rank: Int, subrank: Int, time: Long, query: String?, addressPoi: RpcPoi?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            // Unlike the recent-address tracker, base_info is not checked before extend_info here.
            // So is_dropoff_confirm is sent for any non-null POI that has extend_info, whether it
            // is valid or not.
            addressPoi?.let { rpcPoi ->
                if (rpcPoi.isValid()) {
                    params["display_name"] = rpcPoi.base_info.displayname
                    params["display_address"] = rpcPoi.base_info.address
                    params["poi_id"] = rpcPoi.base_info.poi_id
                    params["poi_lat"] = rpcPoi.base_info.lat
                    params["poi_lng"] = rpcPoi.base_info.lng
                    params["searchid"] = rpcPoi.searchId
                    if (!CollectionUtil.isEmpty(rpcPoi.base_info.poi_tag)) {
                        params["tag_name"] = rpcPoi.base_info.poi_tag[0].name
                    }
                }
                rpcPoi.extend_info?.let { extend ->
                    params["is_dropoff_confirm"] = extend.enableEnterConfirmDropOffPage
                }
            }
            // TextUtils.isEmpty is true for both null and "", so either case sends "". The !! is
            // reached only for a non-empty query.
            params["query"] = if (!TextUtils.isEmpty(query)) query!! else ""
            params["rank"] = rank
            // subrank is sent under rank_sub next to rank, both exactly as the caller passes them.
            params["rank_sub"] = subrank
            params["srctag"] = "autocomplete"
            params["choose_time"] = time
            params["page_id"] = PAGE_ID
            params["location_type"] = if (it.addressType != 2) 1 else 0
            Log.i(TAG, "didisix_destconfirm_tosuglst_ck: $params")
            OmegaSDK.trackEvent("didisix_destconfirm_tosuglst_ck", params)
        }
    }

    /**
     * 直达目的地 toqryinput_ck 查询地址list上方输入框点击
     */
    @JvmStatic
    fun trackSugAddressQueryClick(param: PoiSelectParam<*, *>?, query: String, searchid: String?) {
        // @JvmStatic lets Java callers call this as a static method on WayPointTrackV6. A null
        // searchid is still put in the map as a null value, unlike the query fields elsewhere,
        // which default to "".
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            params["query"] = query
            params["searchid"] = searchid
            params["page_id"] = PAGE_ID
            params["location_type"] = if (it.addressType == 2) 0 else 1
            OmegaSDK.trackEvent("didisix_destconfirm_toqryinput_ck", params)
        }
    }

    /** A tap on the home (type 3) or company shortcut of the list's header. */
    fun trackCommonAddressClick(param: PoiSelectParam<*, *>?, commonPoi: RpcCommonPoi?) {
        // Type 4 goes to the company tracker; every other type, and a null commonPoi, goes to the
        // home tracker. In the null case the home event is sent without address fields.
        if (commonPoi?.type == 4) trackRecSugCompanyClick(param, commonPoi) else trackRecSugHomeClick(param, commonPoi)
    }

    /**
     * 直达目的地 tohmaddr_ck 家地址按钮点击
     */
    fun trackRecSugHomeClick(param: PoiSelectParam<*, *>?, commonPoi: RpcCommonPoi?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            // display_name is a fixed label, not the POI's own name; the address and coordinate
            // fields below are added only when commonPoi is non-null.
            params["display_name"] = "home"
            commonPoi?.let { poi ->
                params["display_address"] = poi.address
                params["poi_id"] = poi.poi_id
                params["poi_lng"] = poi.longitude
                params["poi_lat"] = poi.latitude
            }
            params["page_id"] = PAGE_ID
            OmegaSDK.trackEvent("didisix_destconfirm_tohmaddr_ck", params)
        }
    }

    /**
     * 直达目的地 towkaddr_ck 公司地址按钮点击
     */
    fun trackRecSugCompanyClick(param: PoiSelectParam<*, *>?, commonPoi: RpcCommonPoi?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            // Same attribute shape as the home event, with the fixed label company and its own
            // event name.
            params["display_name"] = "company"
            commonPoi?.let { poi ->
                params["display_address"] = poi.address
                params["poi_id"] = poi.poi_id
                params["poi_lng"] = poi.longitude
                params["poi_lat"] = poi.latitude
            }
            params["page_id"] = PAGE_ID
            OmegaSDK.trackEvent("didisix_destconfirm_towkaddr_ck", params)
        }
    }

    /**
     * 直达目的地 toclear_ck 输入框清空按钮点击
     */
    fun trackAddressClearClick(param: PoiSelectParam<*, *>?, query: String?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            params["page_id"] = PAGE_ID
            params["location_type"] = if (it.addressType == 2) 0 else 1
            OmegaSDK.trackEvent("didisix_destconfirm_toclear_ck", params)
        }
    }

    /**
     * 直达目的地 toback_ck
     */
    fun trackRecSugBackClick(param: PoiSelectParam<*, *>?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            params["page_id"] = PAGE_ID
            OmegaSDK.trackEvent("didisix_destconfirm_toback_ck", params)
        }
    }

    /**
     * 取消
     */
    fun trackRecSugCancelClick(param: PoiSelectParam<*, *>?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["caller_id"] = it.callerId
            // This event uses its own page id and an event name outside the didisix_destconfirm
            // family, rather than PAGE_ID.
            params["page_id"] = "indvdestination"
            params["entrance_page_id"] = it.entrancePageId
            OmegaSDK.trackEvent("map_destconfirm_back_ck", params)
        }
    }

    /**
     * 直达目的地 sw 页面进入
     */
    fun trackRecSugPageEnter(param: PoiSelectParam<*, *>?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            params["page_id"] = PAGE_ID
            OmegaSDK.trackEvent("didisix_destconfirm_sw", params)
        }
    }

    /**
     * 直达目的地 quit 页面退出
     */
    fun trackRecSugPageExit(param: PoiSelectParam<*, *>?, startAddress: RpcPoi?, endAddress: RpcPoi?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["entrance_page_id"] = it.entrancePageId
            params["caller_id"] = it.callerId
            // The start and end coordinates are each added only when that POI is non-null and
            // isValid(). An invalid end POI does not stop the start coordinates from being sent.
            startAddress?.takeIf { address -> address.isValid() }?.let { rpcPoi ->
                params["from_lat"] = rpcPoi.base_info.lat
                params["from_lng"] = rpcPoi.base_info.lng
            }
            endAddress?.takeIf { address -> address.isValid() }?.let { rpcPoi ->
                params["to_lat"] = rpcPoi.base_info.lat
                params["to_lng"] = rpcPoi.base_info.lng
            }
            // query is read from the param itself rather than passed in as an argument.
            params["query"] = it.query
            params["page_id"] = PAGE_ID
            OmegaSDK.trackEvent("didisix_destconfirm_quit", params)
        }
    }

    /**
     * 地图页途径点按钮点击
     */
    fun trackMapTabEntranceCk(param: PoiSelectParam<*, *>?) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            // passenger_id is added only when the param carries a user-info callback, and its
            // value is read at call time through getUserId().
            val callback = it.getUserInfoCallback
            callback?.let { userInfoCallback ->
                params["passenger_id"] = userInfoCallback.getUserId()
            }
            params["page_id"] = PAGE_ID
            OmegaSDK.trackEvent("map_didisix_destconfirm_icon_ck", params)
        }
    }

    /**
     * 地图页途径点按钮展示
     */
    fun trackMapTabEntranceSw(param: PoiSelectParam<*, *>?) {
        // The param only gates the event; none of its fields are sent.
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            params["page_id"] = PAGE_ID
            OmegaSDK.trackEvent("map_didisix_destconfirm_icon_sw", params)
        }
    }

    /**
     * 地图页途径点按钮点击,无接驾途径点时在顺手捎一程/接机下方点击
     */
    fun trackSugBottomEntranceCk(param: PoiSelectParam<*, *>?, content: String) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            val callback = it.getUserInfoCallback
            callback?.let { mUserInfoCallback ->
                params["passenger_id"] = mUserInfoCallback.getUserId()
            }
            params["page_id"] = PAGE_ID
            // content is passed through unchanged; the matching show event below sends the same
            // attributes under a different event name.
            params["content"] = content
            OmegaSDK.trackEvent("map_didisix_dropoff_confirm_bottom_pickdest_ck", params)
        }
    }

    /**
     * 地图页途径点按钮展示,无接驾途径点时在顺手捎一程/接机下方展示
     */
    fun trackSugBottomEntranceSw(param: PoiSelectParam<*, *>?, content: String) {
        param?.let {
            val params: MutableMap<String, Any?> = HashMap()
            val callback = it.getUserInfoCallback
            callback?.let { mUserInfoCallback ->
                params["passenger_id"] = mUserInfoCallback.getUserId()
            }
            params["page_id"] = PAGE_ID
            params["content"] = content
            OmegaSDK.trackEvent("map_didisix_dropoff_confirm_bottom_pickdest_sw", params)
        }
    }


    /**
     * 途径点按钮点击
     */
    fun trackWayPointAddCk() {
        // No attributes are sent and there is no null gate, so this event always fires.
        val params: MutableMap<String?, Any?> = HashMap()
        OmegaSDK.trackEvent("wyc_sug_halfway_entrance_ck", params)
    }

    /**
     * 途径点引导弹窗曝光
     */
    fun trackWayPointGuideSw() {
        // Same empty-map pattern as the add-button event, always sent.
        val params: MutableMap<String?, Any?> = HashMap()
        OmegaSDK.trackEvent("wyc_sug_halfway_leadpopup_sw", params)
    }

    /**
     * 途径点引导弹窗点击关闭
     */
    fun trackWayPointGuideCk() {
        val params: MutableMap<String?, Any?> = HashMap()
        OmegaSDK.trackEvent("wyc_sug_halfway_leadpopupclose_ck", params)
    }

    /**
     * 途径点完成按钮点击
     */
    fun trackWayPointCompleteCk(wayPointPois: ArrayList<WayPointDataPair>?) {
        // halfway_list is built as a run of "index,displayname,lat,lng;" entries, where index is
        // the 1-based position in the list.
        val buffer = StringBuffer()
        wayPointPois?.let {
            for (i in 0 until wayPointPois.size) {
                val rpcPoi = wayPointPois[i].rpcPoi
                // Entries with no rpcPoi or base_info are skipped but keep their numbering. For
                // example, three waypoints with the second missing give
                // "1,A,lat,lng;3,C,lat,lng;".
                if (rpcPoi == null || rpcPoi.base_info == null) continue
                buffer.append(i + 1).append(",")
                    .append(wayPointPois[i].rpcPoi.base_info.displayname).append(",")
                    .append(wayPointPois[i].rpcPoi.base_info.lat).append(",")
                    .append(wayPointPois[i].rpcPoi.base_info.lng).append(";")
            }
        }
        val params: MutableMap<String?, Any?> = HashMap()
        // A null or empty list still sends the event, with halfway_list set to an empty string.
        params["halfway_list"] = buffer.toString()
        OmegaSDK.trackEvent("wyc_sug_halfway_finish_ck", params)
    }
}
