package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.core.home.model.HomeAdResponse
import com.didi.sdk.business.core.home.model.HomeBannerResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class HomeApiRequest {

    /**
     * Passes the home banner list of a successful ad response on to [callback].
     */
    class BannerListCallback(private val callback: NetRequestCallback<ArrayList<HomeBannerResponse.BannerItem>>) : NetRequestCallback<HomeAdResponse> {


        override fun onReceiveResponse(id: String?, response: HomeAdResponse?) {
            // Any nonzero errno counts as a failure, even when the response carries data.
            if (response == null || response.errno != 0) {
                callback.onReceiveError(id, response)
            }else {
                // A successful response without data or without a banner list is still delivered
                // as a success, with a null list.
                val list = response.data?.homeBanner
                callback.onReceiveResponse(id, list)
            }
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse) {
            callback.onReceiveError(id, response)
        }

    }
}
