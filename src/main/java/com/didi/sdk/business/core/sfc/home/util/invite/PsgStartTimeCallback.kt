/*
 * Network callback for the passenger departure-time request: each outcome hides the loading
 * indicator, then calls the block with either data or an error message, leaving the other null.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * description ：请求乘客出发时间回调
 */
class PsgStartTimeCallback(private val block: (SFCTimePickerResponse.Data?, String?) -> Unit) :
    NetRequestCallback<SFCTimePickerResponse> {


    override fun onReceiveResponse(id: String?, result: SFCTimePickerResponse?) {
        ApiNavigator.instance.hideLoading()
        // A null result or nonzero errno counts as failure, and errmsg is null when result itself
        // is null.
        if (result != null && result.errno == 0) {
            block(result.data, null)
        } else {
            block(null, result?.errmsg)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        ApiNavigator.instance.hideLoading()
        block(null, response?.errmsg)
    }


}
