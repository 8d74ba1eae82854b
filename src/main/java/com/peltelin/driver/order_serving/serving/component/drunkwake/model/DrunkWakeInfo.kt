package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The sober-up reminder for the order in service: its tip, its button's text and the page the button opens. */
class DrunkWakeInfo : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("tip_text")
        var tipText: String? = null

        @SerializedName("button_text")
        var buttonText: String? = null

        @SerializedName("scheme_url")
        var schemeUrl: String? = null
    }
}
