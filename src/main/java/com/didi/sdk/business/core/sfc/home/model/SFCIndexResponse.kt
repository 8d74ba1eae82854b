package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The carpool home's index: the data its header and tabs show. */
class SFCIndexResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        /** The driver's travel to publish or change (the header's card). */
        @SerializedName("travel_info")
        var travelInfo: TravelInfo? = null

        /** The platform's rules line. */
        @SerializedName("serv_info")
        var servInfo: ServInfo? = null

        /** The order list's tabs. */
        @SerializedName("tab_list")
        var tabList: List<TabItem>? = null

        /** The travel tip's template, around the departure and the destination. */
        @SerializedName("template_head")
        var templateHead: String? = null

        @SerializedName("template_tail")
        var templateTail: String? = null
    }

    class TravelInfo : Serializable {
        @SerializedName("travel_id")
        var travelId: String? = null
        @SerializedName("from_name")
        var fromName: String? = null
        @SerializedName("to_name")
        var toName: String? = null
        @SerializedName("departure_time")
        var departureTime: String? = null
        @SerializedName("button_text")
        var buttonText: String? = null
        /** Whether the driver may publish a travel (the travel tip and list show only then). */
        @SerializedName("enable")
        var enable: Boolean = false
    }

    class ServInfo : Serializable {
        @SerializedName("text")
        var text: String? = null
        @SerializedName("link")
        var link: String? = null
    }
}
