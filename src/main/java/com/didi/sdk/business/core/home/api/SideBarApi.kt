package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomeDInfoResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetRequestCallback

/** The requests of the side bar and of the visitor's home: the home's own requests. */
object SideBarApi {

    /** The home index (dIndex/index), as the home page requests it. */
    @JvmStatic
    fun requestHomeDIndex(
        callback: NetRequestCallback<HomeDIndexResponse>?,
        autoAddCommonParams: Boolean,
        params: Map<String, Any?>?
    ): Any? = HomeApiRequest.doGetIndexMenu(callback, autoAddCommonParams, params)

    /** The driver's info for the side bar (dInfo/index), answered to [callback] as a [HomeDInfoResponse]. */
    @JvmStatic
    fun requestSideBar(callback: NetCallback<Any?>): Any? =
        HomeApiRequest.getDriverData(object : NetRequestCallback<HomeDInfoResponse> {
            override fun onReceiveResponse(id: String?, response: HomeDInfoResponse?) =
                callback.onReceiveResponse(id, response)

            override fun onReceiveError(id: String?, error: BaseNetResponse?) = callback.onReceiveError(id, error)
        })
}
