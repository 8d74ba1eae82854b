package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** A dispatch task's details: its status and how long the page waits before asking again. */
class DispatchDetailResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("dispatch_id")
        var dispatchId: String? = null

        @SerializedName("status")
        var status: Int? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null

        @SerializedName("delay_seconds")
        var delaySeconds: Long? = null
    }

    /** A dispatch task's status: offered for the driver to accept, on the way, waiting for orders, ended. */
    enum class DispatchTaskStatus(val value: Int) {
        ACCEPT(1), NAVI(2), WAIT(3), END(4);

        val code: Int get() = value
    }
}
