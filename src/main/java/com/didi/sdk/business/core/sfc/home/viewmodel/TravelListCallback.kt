package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(
    private val viewModel: SFCHomeViewModel
) : NetRequestCallback<SFCTravelResponse> {

    override fun onReceiveResponse(id: String?, result: SFCTravelResponse?) {
        // A null response clears the data rather than keeping the old value.
        viewModel.sfcData.value = result?.data
        viewModel.onDataLoaded()
    }

    /**
     * On failure the data is cleared before completion is signalled.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.sfcData.value = null
        viewModel.onDataLoaded()
    }
}
