package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that requests the status of a travel and reports the outcome to [block].
 */
class CheckTravelStatusJob(
    private val travelId: String,
    private val block: (isSuccess: Boolean, status: Int?, errMsg: String?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused; the request is handed to the callback and this returns without waiting
     * for the reply.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The callback hides loading and reports status or error message to the block.
        SFCHomeBiz.checkTravelStatus(travelId, CheckTravelStatusCallback(block))
    }
}
