package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.EventTracker

/**
 * Tracks the order-boom intercept dialog: its showing in a state, and a click on a button with
 * the button's text.
 */
object OrderBoomTracker {

    private const val EVENT_SHOW = "hh_order_boom_intercept_sw"
    private const val EVENT_CLICK = "hh_order_boom_intercept_ck"

    @JvmStatic
    fun trackState(state: Int) {
        EventTracker.getInstance().trackEvent(EVENT_SHOW, mapOf("state" to state))
    }

    @JvmStatic
    fun trackClick(state: Int, buttonText: String) {
        EventTracker.getInstance().trackEvent(EVENT_CLICK, mapOf("state" to state, "button" to buttonText))
    }
}
