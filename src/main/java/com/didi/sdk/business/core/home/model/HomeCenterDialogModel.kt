package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/** A dialog shown in the middle of the home page: picture, title, text and a button with its link. */
class HomeCenterDialogModel {
    @SerializedName("bg_icon")
    var bgIcon: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("button_text")
    var buttonText: String? = null

    @SerializedName("button_url")
    var buttonUrl: String? = null
}
