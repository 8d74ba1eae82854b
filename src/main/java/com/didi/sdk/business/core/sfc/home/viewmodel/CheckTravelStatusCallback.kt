/*
 * Turns a travel-status network reply into one call of block, hiding the loading indicator first
 * on both the response and error paths.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(
    private val block: (isSuccess: Boolean, status: Int?, errMsg: String?) -> Unit
) : NetRequestCallback<CheckTravelStatusResponse> {

    override fun onReceiveResponse(id: String?, result: CheckTravelStatusResponse?) {
        ApiNavigator.getInstance().hideLoading()
        // Success needs a non-null result with errno 0; status and message are still passed on
        // when errno is nonzero.
        block(
            result != null && result.errno == 0,
            result?.data?.status,
            result?.errmsg
        )
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        ApiNavigator.getInstance().hideLoading()
        block(false, null, response?.errmsg)
    }
}
