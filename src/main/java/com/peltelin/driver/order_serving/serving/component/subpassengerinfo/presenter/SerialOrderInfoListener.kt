/*
 * Handles the outcome of an order-info lookup for the sub-passenger panel. On success it passes
 * the order and its imControlInfo to the presenter's static handleImControlInfo. On failure it
 * asks the presenter's view to dismiss the sub-passenger view. Both paths return early when
 * ActivityUtils reports the context, cast to Activity, as invalid.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import android.app.Activity
import android.content.Context
import com.didi.sdk.business.api.IMServiceProvider
import com.didi.sdk.tools.utils.ActivityUtils
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.ISubPassengerInfoView
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse.OrderInfo

class SerialOrderInfoListener internal constructor(
    context: Context,
    presenter: SubPassengerInfoPresenter,
) : SubPassengerInfoPresenter.OnGetOrderInfoListener {
    private val context: Context
    private val presenter: SubPassengerInfoPresenter
    override fun onSuccess(order: OrderInfo) {
        // Nothing to do once the hosting activity can no longer be used
        if (ActivityUtils.isInvalid(this.context as? Activity)) {
            return
        }
        SubPassengerInfoPresenter.handleImControlInfo(this.presenter, order as IMServiceProvider.ImOrderInfo, order.imControlInfo)
    }

    override fun onFail() {
        if (ActivityUtils.isInvalid(this.context as? Activity)) {
            return
        }
        // getView can return null, so nothing is dismissed when no view is attached.
        val viewIf: ISubPassengerInfoView? = SubPassengerInfoPresenter.getView(this.presenter)
        viewIf?.dismissSubPsgView()
    }

    init {
        this.context = context
        this.presenter = presenter
    }
}
