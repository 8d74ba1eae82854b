package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The drunk passenger question the server asks the driver about an order, with its answers. */
class DrunkReportInfo : BaseNetResponse() {
    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable {
        @SerializedName("question_id")
        var questionId: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("answers")
        var answers: List<Answer>? = null
    }

    class Answer : Serializable {
        /** What the answer reports as its answer type. */
        @SerializedName("type")
        var type: String? = null

        @SerializedName("text")
        var text: String? = null
    }
}
