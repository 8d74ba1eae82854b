package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The answer to a travel (or invite) detail request. */
class SFCTravelDetailResponse : BaseNetResponse() {
    @SerializedName("data")
    var detailInfo: SFCTravelBeforeDetailInfo? = null
}
