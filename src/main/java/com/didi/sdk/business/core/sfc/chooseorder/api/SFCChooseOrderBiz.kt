/*
 * Sends three server requests about one travel id: loading the choose-order page, fetching
 * pre-cancel information and cancelling the travel. Each suspend function switches to
 * Dispatchers.IO, builds a NetRequest against the base URL from ApiConfig, and hands it to
 * NetClient with the caller's callback. Nothing is returned, so any response can only reach the
 * caller through that callback.
 */
package com.didi.sdk.business.core.sfc.chooseorder.api

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCCancelTravelResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCChooseOrderBiz {
    suspend fun getSfcChooseOrderPage(travelId: String?, callback: NetRequestCallback<SFCChooseOrderResponse?>?) {
        // The request is built and sent inside this withContext block, on the dispatcher returned
        // by Dispatchers.IO.
        withContext(Dispatchers.IO) {
            // Only this request adds the city id and coordinates, read from LocationProvider when
            // the request is built.
            val transport = NetRequest.Builder()
                .api("dGetSfcChooseOrderPage")
                .baseUrl(ApiConfig.getInstance().getBaseUrl())
                .param("travel_id", travelId)
                .param("city_id", LocationProvider.getInstance().getCityId())
                .param("lat", LocationProvider.getInstance().getLatitude())
                .param("lng", LocationProvider.getInstance().getLongitude())
                .build()
            NetClient.getInstance().request(transport, callback)
        }
    }

    /**
     * Differs from the page request only in its api name and in sending travel_id alone; a null
     * travelId is passed to param unchanged.
     */
    suspend fun getPreCancelTravelInfo(travelId: String?, callback: NetRequestCallback<SFCPreCancelTravelResponse?>?) {
        withContext(Dispatchers.IO) {
            val transport = NetRequest.Builder()
                .api("dGetPreCancelTravelInfo")
                .baseUrl(ApiConfig.getInstance().getBaseUrl())
                .param("travel_id", travelId)
                .build()
            NetClient.getInstance().request(transport, callback)
        }
    }

    /**
     * Nothing here requires getPreCancelTravelInfo to be called first, so callers decide the order
     * of the two calls.
     */
    suspend fun cancelTravel(travelId: String?, callback: NetRequestCallback<SFCCancelTravelResponse?>?) {
        withContext(Dispatchers.IO) {
            val transport = NetRequest.Builder()
                .api("dCancelTravel")
                .baseUrl(ApiConfig.getInstance().getBaseUrl())
                .param("travel_id", travelId)
                .build()
            NetClient.getInstance().request(transport, callback)
        }
    }
}
