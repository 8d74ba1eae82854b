/*
 * Builds and sends the POST request that fetches recommend-card data for one order. The request
 * carries the common business parameters, the order id, a fixed need_content flag of 1 and the
 * driver's current latitude and longitude, and the parsed RecommendPsgResponse goes to the
 * caller's callback.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.net

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.net.NetService
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didi.sdk.business.api.LocationApi
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

/**
 * Description: 推荐乘客模块网络请求
 */
class RecommendPsgRequest {

    fun recommendPassenger(orderId : String?, callback: NetRequestCallback<RecommendPsgResponse>?): Any? {
        // Latitude and longitude are read when the method runs, so each call sends the position
        // known at that moment.
        val netRequest = NetRequest.Builder()
                .setBaseParams(BusinessApi.getInstance().commonParams)
                .setPath("dRecommendCard")
                .setMethod(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", orderId)
                .addParam("need_content", 1)
                .addParam("lat", LocationApi.getInstance().latitude)
                .addParam("lng", LocationApi.getInstance().longitude)
                .build()
        // The value from NetService.send is handed back unchanged.
        return NetService.getInstance().send(netRequest, callback)
    }
}
