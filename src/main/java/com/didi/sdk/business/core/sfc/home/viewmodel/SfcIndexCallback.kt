package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(
    private val viewModel: SFCHomeViewModel
) : NetRequestCallback<SFCIndexResponse> {

    override fun onReceiveResponse(id: String?, result: SFCIndexResponse?) {
        // A null response, nonzero errno or missing data is routed to the error path.
        if (result != null && result.errno == 0 && result.data != null) {
            // Only update when the received index differs from the current one
            if (Gson().toJson(viewModel.headListModel.sfcIndex) != Gson().toJson(result.data)) {
                viewModel.handleIndexResponse(result)
            }
        } else {
            onReceiveError(id, result)
        }
    }

    /**
     * Clears the index and the activities and shows the error page, then rebuilds the (empty) header list.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel._showNetErrorView.value = true
        viewModel.headListModel.sfcIndex = null
        viewModel.headListModel.actData = null
        viewModel.generalHeadListData()
    }
}
