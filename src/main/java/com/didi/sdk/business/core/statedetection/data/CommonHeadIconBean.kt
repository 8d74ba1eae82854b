package com.didi.sdk.business.core.statedetection.data

import com.google.gson.annotations.SerializedName

/** The state detection's head icon row: the icon's address. */
class CommonHeadIconBean {
    @SerializedName("head_icon_url")
    var headIconUrl: String? = null
}
