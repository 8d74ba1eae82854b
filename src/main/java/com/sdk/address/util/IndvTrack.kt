package com.sdk.address.util

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi

/** Events of the departure confirm page's list. */
object IndvTrack {
    /** A tap on the home (type 3) or company shortcut. */
    @JvmStatic
    fun trackCommonAddressClick(param: PoiSelectParam<*, *>?, commonPoi: RpcCommonPoi?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["passenger_id"] = param?.getUserInfoCallback?.getUserId()
        params["entrance_page_id"] = param?.entrancePageId
        params["display_name"] = if (commonPoi?.type == 4) "company" else "home"
        params["poi_id"] = commonPoi?.poi_id
        params["page_id"] = "pickupconfirm"
        OmegaSDK.trackEvent("map_pickupconfirm_common_address_ck", params)
    }
}
