package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The business areas near the driver, each with its places. */
class SFCBusinessAreaResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("areas")
        var areas: List<ParentAddress>? = null
    }
}
