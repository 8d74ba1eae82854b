package com.didi.sdk.business.core.sfc.pre.track

import com.didi.sdk.business.api.EventTracker

/** Reports of the travel route dialog: shown, and which of its items was tapped. */
object SFCTravelRouteTracker {

    fun trackDialogShow(travelId: String?) {
        EventTracker.getInstance().trackEvent("hh_sfc_travel_route_dialog_sw", mapOf("travel_id" to (travelId ?: "")))
    }

    fun trackDialogClick(travelId: String?, name: String?) {
        EventTracker.getInstance().trackEvent("hh_sfc_travel_route_dialog_ck",
            mapOf("travel_id" to (travelId ?: ""), "name" to (name ?: "")))
    }
}
