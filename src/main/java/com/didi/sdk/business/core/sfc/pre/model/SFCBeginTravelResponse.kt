package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The answer to starting a travel: on refusal, the intercept the car status kit handles. */
class SFCBeginTravelResponse : BaseNetResponse() {
    @SerializedName("intercept")
    var interceptModel: InterceptModel? = null
}
