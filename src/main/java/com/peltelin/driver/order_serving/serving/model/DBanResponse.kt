/*
 * Network response with an optional "data" object holding a status code, toast text and a title.
 * SerializedName maps each of these to its snake_case JSON key.
 */
package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DBanResponse : BaseNetResponse {
    @SerializedName("data")
    val data: Data?

    class Data(
        @field:SerializedName("status") val status: Int,
        @field:SerializedName("toast_text") val toastText: String,
        @field:SerializedName("has_baned_title") val hasBanedTitle: String,
    ) : Serializable

    constructor(data: Data?) {
        this.data = data
    }
}
