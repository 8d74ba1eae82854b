package com.didi.sdk.business.core.hotmap.tracker

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse

/** The hot map page's reports: its recommendation title and cards shown, a card's or the top card's navigation clicked. */
object HotMapTracker {
    fun trackTitleShow() {
        EventTracker.getInstance().trackEvent("kf_hotmap_recommend_title_sw")
    }

    fun trackRecommendCardShow(item: RecommendListResponse.RecommendItem?) {
        EventTracker.getInstance().track("kf_hotmap_recommend_card_sw", mapOf<String, Any?>("title" to item?.title))
    }

    fun trackRecommendNaviClick(item: RecommendListResponse.RecommendItem) {
        EventTracker.getInstance().track("kf_hotmap_recommend_navi_ck", mapOf<String, Any?>("title" to item.title))
    }

    fun onNavCardClick(center: XHotMapInfoResponse.DispCenter) {
        EventTracker.getInstance().track("kf_hotmap_nav_card_ck", mapOf<String, Any?>("name" to center.name))
    }
}
