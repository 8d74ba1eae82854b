package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The answer to publishing a travel: the message to show, and the car status interception when it is refused. */
class SFCPublishTravelResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data : InterceptModel() {
        @SerializedName("message")
        var message: String? = null
    }
}
