/*
 * A suspend function object that, when invoked, starts the publish-travel request with the stored
 * params and routes the result to a PublishTravelCallback.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import kotlinx.coroutines.CoroutineScope

class PublishTravelCoroutine(
    private val params: Map<String, Any?>,
    private val block: (isSuccess: Boolean, inviteNo: String) -> Unit,
    private val viewModel: SFCHomeViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The given scope is not used, and results arrive later through the callback.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SFCHomeBiz.publishTravel(
            params,
            PublishTravelCallback(
                block,
                viewModel
            )
        )
    }
}
