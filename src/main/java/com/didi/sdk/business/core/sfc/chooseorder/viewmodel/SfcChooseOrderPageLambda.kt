/*
 * Suspend lambda that requests the choose-order page for one travelId; SfcChooseOrderPageCallback
 * then writes the reply into the given view model.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz
import kotlinx.coroutines.CoroutineScope

class SfcChooseOrderPageLambda(
    private val travelId: String,
    private val viewModel: SFCChooseOrderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SFCChooseOrderBiz.getSfcChooseOrderPage(travelId, SfcChooseOrderPageCallback(viewModel))
    }
}
