/*
 * Gson model of the scene card reply, which adds a nullable data holder for the right card to the
 * base network response fields.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SceneCardResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data(
        @field:SerializedName("right_card") val rightCard: RightCard?
    ) :
        Serializable
}
