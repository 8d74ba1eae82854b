package com.peltelin.driver.order_serving.cancelconfirm

import com.didi.sdk.business.api.EventTracker

/** Analytics events of the cancel confirm page: the reassign information it was opened with, and its exit. */
object CancelConfirmTracker {

    @JvmStatic
    fun trackPreReassignInfo(reassignInfoJson: String?) {
        EventTracker.getInstance().trackEvent("hh_before_cancel_reassign_info", mapOf<String, Any?>("reassign_info" to reassignInfoJson))
    }

    @JvmStatic
    fun trackPageExit() {
        EventTracker.getInstance().trackEvent("hh_before_cancel_page_exit", emptyMap<String, Any?>())
    }
}
