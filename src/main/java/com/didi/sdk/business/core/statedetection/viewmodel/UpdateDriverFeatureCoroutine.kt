/*
 * Wraps a driver feature update as a suspending call that hands the feature list and callback
 * straight to StateDetectNet.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import com.didi.sdk.business.core.statedetection.data.DriverFeatureRequest
import com.didi.sdk.business.core.statedetection.net.StateDetectNet
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import kotlinx.coroutines.CoroutineScope

class UpdateDriverFeatureCoroutine(
    private val updateFeature: List<DriverFeatureRequest.Body.Feature>,
    private val callback: NetCallback<BaseNetResponse>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The outcome reaches the caller only through callback; nothing is returned here.
        StateDetectNet().updateDriverFeature(updateFeature, callback)
    }
}
