/*
 * Turns replies to the choose-order page request into SFCChooseOrderViewModel state. The success
 * and error paths both dismiss the loading UI first, then set loadingLiveData and orderLiveData,
 * and report failures through showErrorMessage.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcChooseOrderPageCallback(private val viewModel: SFCChooseOrderViewModel) :
    NetRequestCallback<SFCChooseOrderResponse?> {

    override fun onReceiveResponse(id: String?, result: SFCChooseOrderResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        ApiNavigator.getInstance().dismissLoading()
        viewModel.loadingLiveData.value = true
        viewModel.orderLiveData.value = null
        viewModel.showErrorMessage(response?.errmsg)
    }

    fun handleResponse(id: String?, response: SFCChooseOrderResponse?) {
        ApiNavigator.getInstance().dismissLoading()
        viewModel.loadingLiveData.value = false
        // A null response fails this check because null == 0 is false, so it takes the error
        // branch with a null message.
        if (response?.errno == 0) {
            viewModel.orderLiveData.value = response.data
        } else {
            viewModel.orderLiveData.value = null
            viewModel.showErrorMessage(response?.errmsg)
        }
    }
}
