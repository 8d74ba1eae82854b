package com.didi.sdk.business.core.statedetection.data

import com.google.gson.annotations.SerializedName

/**
 * The state detection's result: what keeps the driver from listening (strong blocks) and the
 * hints with the driver features they let the driver change (weak blocks). The view model fills it
 * from the check's push (PushMessage2) in this order: code, message, type, the hints, level, tip,
 * the common blocks' data and the timeout.
 */
data class StateDetectBean(
    val code: Int = 0,
    val message: String? = null,
    val type: Int = 0,
    val features: List<WeakInfo>? = null,
    val level: Int = 0,
    val tip: String? = null,
    val items: List<CommonDataBean>? = null,
    val timeout: Long = 0
) {
    /** A block that keeps the driver from listening: its kind, texts and action button. */
    class StrongInfo {
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("title")
        var title: String? = null

        @SerializedName("sub_title")
        var subTitle: String? = null

        @SerializedName("button")
        var button: Button? = null

        /** When the block ends (an account's ban), in seconds or milliseconds. */
        @SerializedName("time")
        var time: Long = 0
    }

    /** An action button: its text and the scheme it opens. */
    class Button {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("scheme")
        var scheme: String? = null
    }

    class WeakInfo {
        /** A feature of a hint, sent back as it is changed. */
        class DriverFeature : DriverFeatureRequest.Body.Feature()
    }
}
