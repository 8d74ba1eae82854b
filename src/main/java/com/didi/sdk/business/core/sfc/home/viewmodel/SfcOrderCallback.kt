/*
 * Passes an order response for one page to the view model with the page number given at
 * construction, following the same logic as OrderListCallback; it neither hides loading nor toasts
 * itself.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcOrderCallback internal constructor(private val viewModel: SFCMatchOrderListViewModel,
    private val page: Int
) : NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        handleResponse(id, response)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.handleOrderListResponseError(page, response)
    }

    fun handleResponse(id: String?, response: SFCOrderResponse?) {
        // A null response or a nonzero errno goes to the same error handler as a transport error,
        // and the response passed there may be null.
        if (response == null || response.errno != 0) {
            viewModel.handleOrderListResponseError(page, response)
            return
        }
        viewModel.handleOrderListReceiveResponse(page, response)
    }
}
