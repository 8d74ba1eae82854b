package com.peltelin.driver.order_serving.modifydeparture.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's answer to a departure change: the order and its new pick-up point, and the prompt
 * to speak. It also travels whole in the change broadcast.
 */
class ModifyDepartureResultModel : BaseNetResponse(), Serializable {
    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {
        @SerializedName("oid")
        var orderId: String? = null

        @SerializedName("lat")
        var lat: Double? = null

        @SerializedName("lng")
        var lng: Double? = null

        @SerializedName("address")
        var address: String? = null

        @SerializedName("poi_id")
        var poiId: String? = null

        @SerializedName("tts")
        var tts: String? = null
    }
}
