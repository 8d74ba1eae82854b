package com.didi.sdk.business.core.sfc.pre.track

import com.didi.sdk.business.api.EventTracker

/** Carpool page reports naming the order and the travel they concern. */
object SFCTrackHelper {

    @JvmStatic
    fun track(event: String, orderId: String?, travelId: String?) {
        EventTracker.getInstance().trackEvent(event, mapOf("oid" to (orderId ?: ""), "travel_id" to (travelId ?: "")))
    }
}
