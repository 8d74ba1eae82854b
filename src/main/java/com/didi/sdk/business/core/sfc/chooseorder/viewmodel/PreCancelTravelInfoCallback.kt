package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/** The pre-cancel lookup's callback (PreCancelTravelInfoLambda): a good answer lets the view model cancel, else its message. */
class PreCancelTravelInfoCallback(private val viewModel: SFCChooseOrderViewModel) :
    NetRequestCallback<SFCPreCancelTravelResponse?> {

    override fun onReceiveResponse(id: String?, result: SFCPreCancelTravelResponse?) {
        if (result?.errno == 0) {
            viewModel.onPreCancelAllowed()
        } else {
            viewModel.showErrorMessage(result?.errmsg)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.showErrorMessage(response?.errmsg)
    }
}
