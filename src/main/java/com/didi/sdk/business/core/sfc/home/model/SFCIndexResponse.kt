package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The carpool home's index: the data its header and tabs show. */
class SFCIndexResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data
}
