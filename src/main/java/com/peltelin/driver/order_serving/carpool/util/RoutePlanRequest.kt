package com.peltelin.driver.order_serving.carpool.util

import com.didi.sdk.foundation.net.NetRequestCallback

/** A carpool trip's route plan query in flight: it holds its callback until answered (released). */
class RoutePlanRequest {
    var isCancelled = false
        private set
    private var callback: NetRequestCallback<*>? = null

    fun setCallback(callback: NetRequestCallback<*>?) {
        this.callback = callback
    }

    fun release() {
        callback = null
    }
}
