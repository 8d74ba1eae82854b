/*
 * Sends POST requests for a travel: fetching travel or invite details, beginning the travel,
 * querying its route and changing its route plan. Each method builds a NetRequest from a base URL
 * taken from HostProvider, an operation name and its parameters. It then passes the request and
 * the caller's callback to NetManager and returns whatever send returns. The class keeps no state
 * of its own, so the methods can be called in any order. Location and microphone values are read
 * from their singletons each time a request is built.
 */
package com.didi.sdk.business.core.sfc.pre.api

import com.didi.sdk.business.api.HostProvider
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderApi
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

class SFCTravelBeforeDetailBiz {
    fun doGetTravelBeforeDetailInfo(travelId: String?, oid: String?,
                                    callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        // Only the travel and order ids are sent here; no location is attached, unlike the invite,
        // begin and route-query requests.
        val request = NetRequest.Builder()
                .setBaseUrl(HostProvider.get().getTravelBaseUrl())
                .setOperation("dGetTravelDetail")
                .setMethod(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .build()
        return NetManager.get().send(request, callback)
    }


    /**
     * Unlike the travel-detail call, this goes to the invite base URL and also sends the current
     * location.
     */
    fun doGetInviteDetailInfo(travelId: String?, oid: String?, orderToken: String?,
                              callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {

        val request = NetRequest.Builder()
                .setBaseUrl(HostProvider.get().getInviteBaseUrl())
                .setOperation("dInviteDetail")
                .setMethod(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("recall_ticket", orderToken)
                .addParam("lat", LocationStore.get().getLat())
                .addParam("lng", LocationStore.get().getLng())
                .addParam("city_id", LocationStore.get().getCityId())
                .build()
        return NetManager.get().send(request, callback)
    }


    fun doBeginTravel(travelId: String?, confirmTravelFlag: Int, callback: NetRequestCallback<SFCBeginTravelResponse>?): Any? {
        val request = NetRequest.Builder()
                .setBaseUrl(HostProvider.get().getTravelBaseUrl())
                .setOperation("dBeginTravel")
                .setMethod(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                // 1 when the microphone is open, otherwise 0
                .addParam("mic_status", if (AudioRecorderApi.getInstance().isMicOn) 1 else 0)
                .addParam("confirm_travel", confirmTravelFlag)
                .addParam("lat", LocationStore.get().getLat())
                .addParam("lng", LocationStore.get().getLng())
                .addParam("city_id", LocationStore.get().getCityId())
                .build()
        return NetManager.get().send(request, callback)
    }


    fun doQueryRoute(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? {
        val request = NetRequest.Builder()
                .setBaseUrl(HostProvider.get().getTravelBaseUrl())
                .setOperation("dQueryRoute")
                .setMethod(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("lat", LocationStore.get().getLat())
                .addParam("lng", LocationStore.get().getLng())
                .build()

        return NetManager.get().send(request, callback)
    }

    fun doChangeRoute(travelId: String?, oid: String?, chType: String?,
                      callback: NetRequestCallback<SFCChangeRouteResponse>?): Any? {
        val baseUrl = HostProvider.get().getTravelBaseUrl()
        // The builder is kept in a variable so its parameters can be added in a separate step
        // before build is called.
        val builder = NetRequest.Builder()
                .setBaseUrl(baseUrl)
                .setOperation("dChangeRoutePlanning")
                .setMethod(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
        // Only ids and chType are sent; unlike the other requests that change or query the travel,
        // no location is attached.
        builder.addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("ch_type", chType)
        return NetManager.get().send(builder.build(), callback)
    }
}
