package com.didi.sdk.business.api.serving

import com.didi.sdk.business.api.serving.model.OrderI

/**
 * Takes an order into service (its detail fetched, its serving page opened), as the serving part
 * provides it under the provider mark.
 */
interface GoServingProcessor {
    fun processOrderToServing(oid: String?, callback: OrderProcessToServingCallback)

    interface OrderProcessToServingCallback {
        fun onFail()

        fun onGetOrderDetail(orderI: OrderI)
    }
}
