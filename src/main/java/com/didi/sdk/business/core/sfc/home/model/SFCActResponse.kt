package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The carpool home's activities, as part of its index data. */
class SFCActResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: SFCIndexResponse.Data? = null
}
