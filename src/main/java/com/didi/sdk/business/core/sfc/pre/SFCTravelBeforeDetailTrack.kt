package com.didi.sdk.business.core.sfc.pre

import com.didi.sdk.business.api.EventTracker

/** Reports of the travel-before detail: a travel's start and its answer. */
object SFCTravelBeforeDetailTrack {
    @JvmStatic
    fun reportBeginTravel(travelId: String?, errno: Int?) {
        EventTracker.getInstance().trackEvent("hh_sfc_begin_travel_result",
            mapOf("travel_id" to (travelId ?: ""), "errno" to (errno ?: -1)))
    }
}
