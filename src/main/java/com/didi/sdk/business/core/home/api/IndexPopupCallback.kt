package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.core.home.model.HomeBannerResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/** Hands the popups of a successful popup answer on to [callback]; any other answer is its error. */
class IndexPopupCallback(
    private val callback: NetRequestCallback<ArrayList<HomeBannerResponse.Data>?>
) : NetRequestCallback<HomeBannerResponse> {

    override fun onReceiveResponse(id: String?, response: HomeBannerResponse?) {
        if (response == null || response.errno != 0) {
            callback.onReceiveError(id, response)
        } else {
            callback.onReceiveResponse(id, response.data)
        }
    }

    override fun onReceiveError(id: String?, error: BaseNetResponse?) {
        callback.onReceiveError(id, error)
    }
}
