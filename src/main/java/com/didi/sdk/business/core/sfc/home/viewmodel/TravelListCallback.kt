/*
 * Stores the travel list from a network reply in the view model's header list model, clearing it
 * on error, and rebuilds the header list after each outcome.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(
    private val viewModel: SFCHomeViewModel
) : NetRequestCallback<SFCTravelResponse> {

    override fun onReceiveResponse(id: String?, result: SFCTravelResponse?) {
        // A null result or null data also clears travelData.
        viewModel.headListModel.travelData = result?.data
        viewModel.generalHeadListData()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.headListModel.travelData = null
        viewModel.generalHeadListData()
    }
}
