package com.didi.sdk.business.core.sfc.pre.util

import com.didi.sdk.business.api.EventTracker

/** Reports of the travel detail page's clicks: more operations, its page, the route, the start. */
object TravelDetailTracker {
    private fun track(event: String, page: String?, oid: String?, travelId: String?) {
        EventTracker.getInstance().trackEvent(event,
            mapOf("page" to (page ?: ""), "oid" to (oid ?: ""), "travel_id" to (travelId ?: "")))
    }

    @JvmStatic
    fun trackMoreOperate(page: String?, oid: String?, travelId: String?) = track("hh_sfc_travel_detail_more_ck", page, oid, travelId)

    @JvmStatic
    fun trackMoreOperatePage(page: String?, oid: String?, travelId: String?) = track("hh_sfc_travel_detail_more_page_ck", page, oid, travelId)

    @JvmStatic
    fun trackPickupSendClick(page: String?, travelId: String?) = track("hh_sfc_travel_detail_route_ck", page, null, travelId)

    @JvmStatic
    fun trackSend(page: String?, oid: String?, travelId: String?) = track("hh_sfc_travel_detail_send_ck", page, oid, travelId)
}
