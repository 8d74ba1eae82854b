/*
 * Forwards an order-list result to the view model along with the page this callback was built for;
 * unlike the area and county callbacks, it neither hides loading nor toasts.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class OrderListCallback internal constructor(private val viewModel: SFCMatchOrderListViewModel,
    private val page: Int
): NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        handleResponse(id, response)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.handleOrderListResponseError(page, response)
    }

    fun handleResponse(id: String?, response: SFCOrderResponse?) {
        // Transport errors, null responses and a nonzero errno all reach the same
        // handleOrderListResponseError path.
        if (response == null || response.errno != 0) {
            viewModel.handleOrderListResponseError(page, response)
            return
        }
        viewModel.handleOrderListReceiveResponse(page, response)
    }
}
