package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomeDInfoResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didichuxing.foundation.rpc.annotation.ThreadType

object SideBarApi {

    /**
     * The home index (dIndex/index): params come before city_id, as the home page's own index
     * request sends them; this client keeps no cache, so autoAddCommonParams changes nothing.
     */
    @JvmStatic
    fun requestHomeDIndex(
        callback: NetRequestCallback<HomeDIndexResponse>?,
        autoAddCommonParams: Boolean,
        params: Map<String, Any?>?
    ): Any? {
        return NetManager.getInstance().sendRequest(
            NetRequest.Builder()
                .setPath("dIndex/index")
                .addParams(params)
                .addParam("city_id", LocationInfo.getInstance().cityId)
                .setThreadType(ThreadType.WORKER)
                .build(), callback
        )
    }

    /**
     * The driver's info for the side bar (dInfo/index, with the place and city), answered on the
     * main thread to [callback] as a [HomeDInfoResponse].
     */
    @JvmStatic
    fun requestSideBar(callback: NetCallback<Any?>): Any? {
        return NetManager.getInstance().sendRequest(
            NetRequest.Builder()
                .setPath("dInfo/index")
                .addParam("lat", LocationInfo.getInstance().lat)
                .addParam("lng", LocationInfo.getInstance().lng)
                .addParam("city_id", LocationInfo.getInstance().cityId)
                .setThreadType(ThreadType.MAIN)
                .build(), object : NetRequestCallback<HomeDInfoResponse> {
                override fun onReceiveResponse(id: String?, response: HomeDInfoResponse?) =
                    callback.onReceiveResponse(id, response)

                override fun onReceiveError(id: String?, error: BaseNetResponse?) = callback.onReceiveError(id, error)
            }
        )
    }
}
