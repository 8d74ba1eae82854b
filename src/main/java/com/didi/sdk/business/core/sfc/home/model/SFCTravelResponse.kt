package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The driver's travels, as part of the carpool home's index data. */
class SFCTravelResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: SFCIndexResponse.Data? = null
}
