/*
 * Stores the activity data from a network reply in the view model's header list model, or clears
 * it on error, then rebuilds the header list either way.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcActCallback(
    private val viewModel: SFCHomeViewModel
) : NetRequestCallback<SFCActResponse> {

    override fun onReceiveResponse(id: String?, result: SFCActResponse?) {
        // A null result also clears actData.
        viewModel.headListModel.actData = result?.data
        viewModel.generalHeadListData()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.headListModel.actData = null
        viewModel.generalHeadListData()
    }
}
