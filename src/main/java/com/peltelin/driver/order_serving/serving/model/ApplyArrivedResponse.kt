/*
 * Network response whose "data" JSON field is bound to an InterceptModel, which stays null when no
 * value is set.
 */
package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

class ApplyArrivedResponse : BaseNetResponse {
    @SerializedName("data")
    val data: InterceptModel?

    constructor(data: InterceptModel?) {
        this.data = data
    }
}
