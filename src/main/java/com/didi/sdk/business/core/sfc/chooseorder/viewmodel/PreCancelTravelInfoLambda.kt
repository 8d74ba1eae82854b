/*
 * Suspend lambda that requests pre-cancel travel info for one travelId on behalf of the given view
 * model.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz as SFCChooseOrderApi
import kotlinx.coroutines.CoroutineScope

class PreCancelTravelInfoLambda(
    private val travelId: String,
    private val viewModel: SFCChooseOrderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is returned here; the reply reaches the view model only through this callback.
        SFCChooseOrderApi.getPreCancelTravelInfo(travelId, PreCancelTravelInfoCallback(viewModel))
    }
}
