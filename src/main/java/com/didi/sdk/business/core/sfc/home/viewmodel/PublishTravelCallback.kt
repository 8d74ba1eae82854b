/*
 * Turns the outcome of a publish-travel request into a call to the caller's block, an optional
 * toast and a tracking event. Success means errno is exactly 0. The block is invoked before any
 * toast, with data.message or an empty string. Both error and response paths end by passing errno,
 * possibly null, to the view model's addTrackEvent.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.model.InterceptInfo
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.ResourceUtils

class PublishTravelCallback(
    private val block: (isSuccess: Boolean, inviteNo: String) -> Unit,
    val viewModel: SFCHomeViewModel
) : NetRequestCallback<SFCPublishTravelResponse> {

    override fun onReceiveResponse(id: String?, result: SFCPublishTravelResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, baseNetResponse: BaseNetResponse?) {
        ToastManager.getInstance().showToast(baseNetResponse?.errmsg)
        // Network errors carry no invite number, so the block gets false and an empty string.
        block(false, "")
        viewModel.addTrackEvent(baseNetResponse?.errno)
    }

    fun handleResponse(id: String?, response: SFCPublishTravelResponse?) {
        // A null response gives null == 0, which is false, so it is treated as a failure.
        val isSuccess = response?.errno == 0
        block(isSuccess, response?.data?.message ?: "")

        if (!isSuccess) {
            // A failure already handled by the car-status interceptor shows no toast
            val blocked =
                CarStatusApi.getInstance().intercept(InterceptInfo.Builder().build(response?.data as InterceptModel?))
            // The toast is skipped only when the car-status intercept call returns true.
            if (!blocked) {
                // A null or empty server message falls back to the generic publish-failure string
                // resource.
                val err = if (TextUtil.isEmpty(response?.errmsg)) {
                    ResourceUtils.getString(R.string.hh_sfc_home_publish_travel_fail_tip)
                } else {
                    response?.errmsg
                }
                ToastManager.getInstance()
                    .showToast(err)
            }
        }
        viewModel.addTrackEvent(response?.errno)
    }
}
