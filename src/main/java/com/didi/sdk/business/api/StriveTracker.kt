package com.didi.sdk.business.api

/** Reports of an order's strive: started, won. */
class StriveTracker private constructor() {
    fun onStriveStart(orderId: String?) {
        EventTracker.getInstance().trackEvent("hh_strive_start", mapOf("order_id" to (orderId ?: "")))
    }

    fun onStriveSuccess(orderId: String?) {
        EventTracker.getInstance().trackEvent("hh_strive_success", mapOf("order_id" to (orderId ?: "")))
    }

    companion object {
        private val INSTANCE = StriveTracker()

        @JvmStatic
        fun getInstance(): StriveTracker = INSTANCE
    }
}
