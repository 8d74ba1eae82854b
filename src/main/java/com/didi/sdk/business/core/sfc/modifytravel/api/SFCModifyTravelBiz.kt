/*
 * Sends a "dUpdateTravel" request to the host that HostConfig gives as orderState, with the
 * current city id, latitude and longitude from LocationStore followed by the caller's params. The
 * result is handed to the caller's callback.
 */
package com.didi.sdk.business.core.sfc.modifytravel.api

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.modifytravel.model.SFCModifyTravelResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCModifyTravelBiz {

    suspend fun updateTravel(params: Map<String, Any?>, callback: NetRequestCallback<SFCModifyTravelResponse>) {
        // The builder and the execute call run on the IO dispatcher, and updateTravel suspends
        // until that block returns. The function returns nothing, so the caller gets any response
        // only through callback.
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                    .setMethod("dUpdateTravel")
                    .setHost(HostConfig.getInstance().orderState)
                    .addParam("city_id", LocationStore.getInstance().cityId)
                    .addParam("lat", LocationStore.getInstance().lat)
                    .addParam("lng", LocationStore.getInstance().lng)
                    .addParams(params)
                    .build()

            NetManager.getInstance().execute(request, callback)
        }
    }
}
