/*
 * Handles the business-area request result: on success it writes the returned areas into the view
 * model's _businessAreaList, otherwise it toasts errmsg, and every path calls hideLoading first.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessAreaCallback internal constructor(private val viewModel: SFCMatchOrderListViewModel) :
    NetRequestCallback<SFCBusinessAreaResponse> {

    override fun onReceiveResponse(id: String?, response: SFCBusinessAreaResponse?) {
        handleResponse(id, response)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        ApiNavigator.getInstance().hideLoading()
        ToastManager.getInstance().showToast(response?.errmsg)
    }

    fun handleResponse(id: String?, response: SFCBusinessAreaResponse?) {
        ApiNavigator.getInstance().hideLoading()
        // A null response or a nonzero errno counts as failure, and errmsg may itself be null
        // here.
        if (response == null || response.errno != 0) {
            ToastManager.getInstance().showToast(response?.errmsg)
        } else {
            // This is written as null when data or areas is null.
            viewModel._businessAreaList.value = response.data?.areas
        }
    }
}
