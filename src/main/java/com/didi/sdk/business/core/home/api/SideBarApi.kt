package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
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
}
