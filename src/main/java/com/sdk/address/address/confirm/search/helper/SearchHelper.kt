package com.sdk.address.address.confirm.search.helper

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.sdk.poibase.PoiSelectParam

/** Reports of the tips bar over the search results: its button shown, and the search it starts. */
object SearchHelper {

    @JvmStatic
    fun handleSwitch(param: PoiSelectParam<*, *>, searchId: String?, isShowButton: Boolean) {
        OmegaSDK.trackEvent("map_poi_tips_bar_sw", params(param, searchId).also { it["button"] = if (isShowButton) 1 else 0 })
    }

    @JvmStatic
    fun startSearch(param: PoiSelectParam<*, *>, searchId: String?) {
        OmegaSDK.trackEvent("map_poi_tips_bar_ck", params(param, searchId))
    }

    private fun params(param: PoiSelectParam<*, *>, searchId: String?): MutableMap<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        params["query"] = param.query ?: ""
        params["search_id"] = searchId ?: ""
        params["entrance_page_id"] = param.entrancePageId
        return params
    }
}
