/*
 * Builds a location-based request, sends it through the shared network manager, and suspends the
 * caller until a callback resumes it with the parsed response or an exception. Latitude, longitude
 * and city are read once when invoke starts, so a later location change does not affect a request
 * already sent.
 */
package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Requests the heat map recommendation for the current location and suspends until it arrives.
 * Fails with an [Exception] carrying the server's error message when the request fails
 * or the response has a non-zero errno.
 */
class HotMapRecommendCoroutine : suspend (CoroutineScope) -> StateDetectHotMapRecommendResponse? {
    /**
     * The scope argument is unused, and a normal return is never null because null responses
     * become exceptions.
     */
    override suspend fun invoke(
        scope: CoroutineScope,
    ): StateDetectHotMapRecommendResponse? {
        // detection_type is fixed at 1 on every call.
        val request = NetRequest.Builder()
            .path("dHeatMapRecommend")
            .param("detection_type", 1)
            .param("lat", LocationInfo.getInstance().lat)
            .param("lng", LocationInfo.getInstance().lng)
            .param("city_id", LocationInfo.getInstance().cityId)
            .common(CommonParams.getInstance().get())
            .build()

        // No cancellation handler is registered, so cancelling the caller does not stop the send.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<StateDetectHotMapRecommendResponse?> ->
            val netCallback = object : NetRequestCallback<StateDetectHotMapRecommendResponse> {
                override fun onReceiveResponse(url: String?, response: StateDetectHotMapRecommendResponse?) {
                    // A null body counts as a failure, and then the exception message is also
                    // null.
                    if (response == null || response.errno != 0) {
                        continuation.resumeWithException(Exception(response?.errmsg))
                    } else {
                        continuation.resume(response)
                    }
                }


                override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                    continuation.resumeWithException(Exception(response?.errmsg))
                }
            }
            // The send happens inside the suspend block, so the callback already holds the
            // continuation before any reply can arrive.
            NetManager.getInstance().send(request, netCallback)
        }
    }
}
