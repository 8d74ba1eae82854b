package com.didi.sdk.business.core.sfc.util

import com.didi.sdk.business.api.SessionParams
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest.RequestBuilder
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.annotations.SerializedName

/** The cities a carpool driver may pick as a departure, asked of the server and kept until asked again. */
object SFCCityCacheManager {

    class CityListResponse : BaseNetResponse() {
        @SerializedName("data")
        var data: Data? = null

        class Data {
            @SerializedName("cities")
            var cities: List<Address>? = null
        }
    }

    @Volatile
    var cities: List<Address> = emptyList()
        private set

    /** Asks for the city list again; the one kept stays until the answer comes. */
    @JvmStatic
    fun refresh() {
        NetManager.instance.send(RequestBuilder().path("dGetSfcCityList/index").params(SessionParams.instance.baseParams).build(),
            object : NetRequestCallback<CityListResponse> {
                override fun onReceiveResponse(id: String?, response: CityListResponse?) {
                    if (response?.errno == 0) {
                        cities = response.data?.cities.orEmpty()
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                }
            })
    }
}
