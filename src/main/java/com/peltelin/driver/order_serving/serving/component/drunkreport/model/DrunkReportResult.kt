package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's answer to a drunk passenger report: a report counts as done only when errno is 0
 * and data is present; the callers read nothing inside it.
 */
class DrunkReportResult : BaseNetResponse() {
    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable
}
