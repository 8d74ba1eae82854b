/*
 * Turns a check request's outcome into one Boolean for checkResultBlock after hiding loading: true
 * only for a non-null response with errno 0, and false, with errmsg toasted, on a transport error,
 * a null response or a nonzero errno.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckResultCallback internal constructor(private val checkResultBlock: (Boolean) -> Unit) :
    NetRequestCallback<BaseNetResponse> {

    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        handleResponse(id, response)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        ApiNavigator.getInstance().hideLoading()
        ToastManager.getInstance().showToast(response?.errmsg)
        checkResultBlock.invoke(false)
    }

    fun handleResponse(id: String?, response: BaseNetResponse?) {
        ApiNavigator.getInstance().hideLoading()
        if (response == null || response.errno != 0) {
            ToastManager.getInstance().showToast(response?.errmsg)
            checkResultBlock.invoke(false)
            // The return keeps the block from being invoked a second time with true.
            return
        }
        checkResultBlock.invoke(true)
    }
}
