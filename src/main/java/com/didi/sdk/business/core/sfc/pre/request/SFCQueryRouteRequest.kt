package com.didi.sdk.business.core.sfc.pre.request

import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest

/** Asks the server for a travel's route dialog. */
class SFCQueryRouteRequest {

    fun query(travelId: String?, callback: NetCallback<SFCQueryRouteResponse>): Any? =
        NetManager.getInstance().send(NetRequest.Builder()
            .setPath(PATH)
            .withAuth(true)
            .addParam("travel_id", travelId ?: "")
            .build(), callback)

    companion object {
        const val PATH = "dQueryTravelRoute/index"
    }
}
