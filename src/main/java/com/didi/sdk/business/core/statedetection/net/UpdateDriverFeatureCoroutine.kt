package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.core.statedetection.data.StateDetectUpdateParams
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * Posts the given driver features as JSON to the update endpoint and hands the
 * outcome to [callback]. Returns whatever the request dispatch returns.
 */
class UpdateDriverFeatureCoroutine(
    private val updateFeature: List<StateDetectUpdateParams.Features.Feature>?,
    private val callback: NetRequestCallback<BaseNetResponse>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(
        scope: CoroutineScope,
    ): Any? {
        // Reads the first feature's type; failures are swallowed and the value is not used.
        runCatching {
            // An empty list throws here, and runCatching absorbs it, so an empty list still gets
            // posted.
            updateFeature?.get(0)?.type
        }

        val request = NetRequest.Builder()
            .common(CommonParams.getInstance().host)
            .path("dUpdateDriverFeature/index")
            .method(NetRequestType.POST_JSON)
            .param("ticket", AppInfo.getInstance().ticket)
            .param("city_id", LocationInfo.getInstance().cityId)
            .param("lat", LocationInfo.getInstance().lat)
            .param("lng", LocationInfo.getInstance().lng)
            .param("access_key_id", AccessKeyProvider.getInstance().accessKeyId)
            .param("appversion", AccessKeyProvider.getInstance().appVersion)
            .param("update_features", Gson().toJson(updateFeature))
            .build()

        // Unlike the heat map call, this does not suspend for the reply; the outcome goes only to
        // the callback, which may be null.
        return NetManager.getInstance().send(request, callback)
    }
}
