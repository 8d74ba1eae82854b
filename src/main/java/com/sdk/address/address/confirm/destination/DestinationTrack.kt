package com.sdk.address.address.confirm.destination

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi

/** Events of the destination confirm page's list: its home/company shortcuts and its map-choose entrance. */
object DestinationTrack {
    private const val PAGE_ID = "destconfirm"

    @JvmStatic
    fun trackCommonAddressClick(param: PoiSelectParam<*, *>?, commonPoi: RpcCommonPoi?) {
        val params = base(param)
        params["display_name"] = if (commonPoi?.type == 4) "company" else "home"
        params["poi_id"] = commonPoi?.poi_id
        OmegaSDK.trackEvent(if (commonPoi?.type == 4) "map_destconfirm_towkaddr_ck" else "map_destconfirm_tohmaddr_ck", params)
    }

    /** The map-choose entrance under the search results shown, for the query. */
    @JvmStatic
    fun trackDestQueryCityClick(param: PoiSelectParam<*, *>?, query: String) {
        val params = base(param)
        params["content"] = query
        OmegaSDK.trackEvent("map_destconfirm_bottom_pickdest_sw", params)
    }

    /** The map-choose entrance tapped. */
    @JvmStatic
    fun trackDragButtonClick(param: PoiSelectParam<*, *>?, query: String) {
        val params = base(param)
        params["content"] = query
        OmegaSDK.trackEvent("map_destconfirm_bottom_pickdest_ck", params)
    }

    private fun base(param: PoiSelectParam<*, *>?): MutableMap<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        params["passenger_id"] = param?.getUserInfoCallback?.getUserId()
        params["entrance_page_id"] = param?.entrancePageId
        params["page_id"] = PAGE_ID
        return params
    }
}
