/*
 * Starts the cyborg order request and the hot-map recommendation request together, waits for both,
 * and stores whatever succeeded as one StateDetectCommonData in the view model. The caller
 * supplies the scope the two requests run in. A failed request is logged and leaves its part null
 * rather than stopping the other.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.statedetection.data.StateDetectCommonData
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.business.core.statedetection.data.StatusResult
import com.didi.sdk.business.core.statedetection.net.StateDetectNet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class RequestCyborgOrderAndHotMapCoroutine(private val viewModel: StateDetectViewModel) {

    /**
     * Both jobs are launched before either is awaited, so the two requests overlap; each await has
     * its own try, so one failure still lets the other result through.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val cyBorgOrderJob = scope.async { StateDetectNet().requestCyborgOrder() }
        val hotMapRecommendJob = scope.async { StateDetectNet().requestHotMapRecommend() }
        // Stays null when the order request throws, so the copied order list is null too.
        var cyBorgOrder: StateDetectSelectorOrderListResponse? = null
        try {
            cyBorgOrder = cyBorgOrderJob.await()
        } catch (e: Exception) {
            Logger.getInstance().e("StateDetectViewModel", "cyBorgOrder:$e")
        }

        var hotMapRecommendResponse: StateDetectHotMapRecommendResponse? = null
        try {
            hotMapRecommendResponse = hotMapRecommendJob.await()
        } catch (e: Exception) {
            Logger.getInstance().e("StateDetectViewModel", "hotMapRecommend:${e}")
        }

        // Always rebuilt from fresh default data rather than the current value
        viewModel._stateDetectCommonData.value =
            StateDetectCommonData().copy(
                cyBorgOrder?.orderList,
                hotMapRecommendResponse?.hotMap
            )
        // Logs the merged value as read back from the view model.
        Logger.getInstance().i(
            "StateDetectViewModel",
            "handlePush _stateDetectCommonData.value:" + viewModel._stateDetectCommonData.value
        )
        // Success is only shown once the check's push has already arrived; otherwise the fresh data
        // just waits in the view model.
        if (viewModel.stateDetectData.value != null) {
            viewModel._stateDetectStatus.value = StatusResult.Success
        }
    }

}
