package com.didi.sdk.business.core.sfc.pre.request

import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest

/** Switches a travel to the chosen schedule's route. */
class SFCRouteRequest {

    fun changeRoute(travelId: String?, targetTravelId: String?, routeId: String?,
                    callback: NetCallback<SFCChangeRouteResponse>): Any? =
        NetManager.getInstance().send(NetRequest.Builder()
            .setPath(PATH)
            .setPost(true)
            .withAuth(true)
            .addParam("travel_id", travelId ?: "")
            .addParam("target_travel_id", targetTravelId ?: "")
            .addParam("route_id", routeId ?: "")
            .build(), callback)

    companion object {
        const val PATH = "dChangeTravelRoute/index"
    }
}
