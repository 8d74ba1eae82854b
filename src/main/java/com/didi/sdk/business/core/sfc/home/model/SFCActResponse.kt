package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.business.view.banner.HhBannerView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The carpool home's activities (its banner). */
class SFCActResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("acts")
        var acts: List<Item>? = null
    }

    /** An activity: its picture, and where a tap goes ("h5" a page, "applets" an action). */
    class Item : HhBannerView.BannerItemData {
        @SerializedName("image_url")
        var image: String? = null
        @SerializedName("type")
        var type: String? = null
        @SerializedName("link")
        var link: String? = null

        override fun getImageUrl(): String? = image
    }
}
