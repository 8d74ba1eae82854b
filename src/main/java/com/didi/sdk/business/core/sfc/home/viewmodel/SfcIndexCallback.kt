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
            if (Gson().toJson(viewModel.sfcData.value) != Gson().toJson(result.data)) {
                viewModel.updateIndex(result)
            }
        } else {
            onReceiveError(id, result)
        }
    }

    /**
     * Clears both data values and sets loading, then signals completion.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.loading.value = true
        viewModel.sfcData.value = null
        viewModel.actsData.value = null
        viewModel.onDataLoaded()
    }
}
