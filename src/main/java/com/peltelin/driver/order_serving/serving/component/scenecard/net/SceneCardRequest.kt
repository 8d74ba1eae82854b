/*
 * Builds and sends the POST request that fetches the scene card for one order, with the order id
 * and the current city id as parameters.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetService
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

class SceneCardRequest {
    /**
     * The URL is only the API host, and the endpoint name goes in as the method; whatever send
     * returns is handed straight back to the caller.
     */
    fun getSceneCard(orderId: String?, callback: NetRequestCallback<SceneCardResponse>): Any? {
        val request = NetRequest.Builder()
            .setUrl(BusinessApi.getInstance().apiHost)
            .setMethod(URL_HIT_ACTIVITY)
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .addParam("city_id", CityInfo.getInstance().cityId)
            .build()
        return NetService.getInstance().send(request, callback)
    }

    companion object {
        private const val URL_HIT_ACTIVITY: String = "dGetSceneCard"
    }
}
