/*
 * Handles the network reply to a trip-info request and narrows it to the one order whose id equals
 * orderId. Every outcome reaches the presenter through onOrderInfoLoaded, with null when nothing
 * usable arrived, and reaches the listener through onSuccess or onFail. The call order depends on
 * the path. On an error or a bad response the listener hears first. Once a response is parsed, the
 * presenter is updated first.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse.OrderInfo

class TripOrderInfoCallback internal constructor(
    listener: SubPassengerInfoPresenter.OnGetOrderInfoListener,
    presenter: SubPassengerInfoPresenter,
    orderId: String?,
) : NetCallback<NTripInfoResponse> {
    private val listener: SubPassengerInfoPresenter.OnGetOrderInfoListener
    private val orderId: String?
    private val presenter: SubPassengerInfoPresenter
    override fun onReceiveResponse(id: String?, result: NTripInfoResponse?) {
        // A null body or any nonzero errno counts as failure, and the order list is never read.
        if (result == null || result.errno != 0) {
            this.listener.onFail()
            SubPassengerInfoPresenter.onOrderInfoLoaded(this.presenter, null)
            return
        }
        var orderInfo: OrderInfo? = null
        val orderInfoList: List<OrderInfo>? = result.travel_list?.order_list
        if (orderInfoList != null) {
            // Pick the order matching the one this request was made for
            val iter: Iterator<OrderInfo> = orderInfoList.iterator()
            while (iter.hasNext()) {
                val candidate: OrderInfo = iter.next()
                // The comparison uses Kotlin ==, so a null orderId matches only an order whose id
                // is also null, and the first match wins.
                if (candidate.getOrderId() == this.orderId) {
                    orderInfo = candidate
                    break
                }
            }
        }
        SubPassengerInfoPresenter.onOrderInfoLoaded(this.presenter, orderInfo)
        // A missing or empty list, or a list with no matching id, also ends in onFail.
        if (orderInfo == null) {
            this.listener.onFail()
            return
        }
        this.listener.onSuccess(orderInfo)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        this.listener.onFail()
        SubPassengerInfoPresenter.onOrderInfoLoaded(this.presenter, null)
    }

    init {
        this.listener = listener
        this.presenter = presenter
        this.orderId = orderId
    }
}
