package com.didi.sdk.business.api.serving

import com.didi.sdk.business.api.serving.model.OrderI
import com.didichuxing.foundation.service.ServiceLoader

/** The business kit's context for the businesses: their order service, which opens an order under way. */
class BusinessContext private constructor() {

    /** Opens an order under way: the serving processor takes the order to its serving page. */
    class OrderService internal constructor() {
        fun openOrder(orderId: String, travelId: String) {
            ServiceLoader.load(GoServingProcessor::class.java).get()
                ?.processOrderToServing(orderId, object : GoServingProcessor.OrderProcessToServingCallback {
                    override fun onFail() {
                    }

                    override fun onGetOrderDetail(orderI: OrderI) {
                    }
                })
        }
    }

    private val orderService = OrderService()

    fun getOrderService(): OrderService = orderService

    companion object {
        private val INSTANCE = BusinessContext()

        @JvmStatic
        fun getInstance(): BusinessContext = INSTANCE
    }
}
