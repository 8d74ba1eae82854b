package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The driver's travels that the carpool home lists. */
class SFCTravelResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("travel_list")
        var travelList: List<TravelItem>? = null
    }

    class TravelItem : Serializable {
        @SerializedName("info")
        var info: Info? = null
        @SerializedName("orders")
        var orders: List<Order>? = null
    }

    class Info : Serializable {
        @SerializedName("travel_id")
        var travelId: String? = null
        @SerializedName("title")
        var title: String? = null
        @SerializedName("status_text")
        var statusText: String? = null
        @SerializedName("from_address")
        var fromAddress: String? = null
        @SerializedName("to_address")
        var toAddress: String? = null
        @SerializedName("departure_time")
        var departureTime: String? = null
        @SerializedName("button_text")
        var buttonText: String? = null
    }

    class Order : Serializable {
        @SerializedName("order_id")
        var orderId: String? = null
    }
}
