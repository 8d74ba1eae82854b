package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The choose-order page of a travel: the travel and the orders to invite onto it. */
class SFCChooseOrderResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("travel_info")
        var travelInfo: SFCTravelResponse.Info? = null
        @SerializedName("list")
        var dataList: List<SFCOrderResponse.PassengerCard>? = null
    }
}
