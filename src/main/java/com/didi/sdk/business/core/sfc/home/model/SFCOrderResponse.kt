package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.widgets.tag.ITag
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A page of carpool orders to match (the matching list, a business area's list). */
class SFCOrderResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("list")
        var dataList: List<PassengerCard>? = null
        @SerializedName("has_more")
        var hasMore: Boolean? = null
    }

    /** A passenger's order card: the order, its route, time, price and tags, and its invite button. */
    class PassengerCard : Serializable {
        @SerializedName("id")
        var id: String? = null
        @SerializedName("order_info")
        var orderInfo: OrderInfo? = null
        @SerializedName("route_info")
        var routeInfo: RouteInfo? = null
        @SerializedName("match_info")
        var matchInfo: Text? = null
        @SerializedName("time_info")
        var timeInfo: Text? = null
        @SerializedName("price")
        var price: Text? = null
        @SerializedName("button")
        var button: Text? = null
        @SerializedName("tags")
        var tags: List<Tag>? = null
        @SerializedName("top_right_tag")
        var topRightTag: CornerTag? = null
    }

    class OrderInfo : Serializable {
        @SerializedName("order_id")
        var orderId: String? = null
        @SerializedName("seat_count")
        var seatCount: Int? = null
    }

    class RouteInfo : Serializable {
        @SerializedName("order_id")
        var orderId: String? = null
        @SerializedName("from_address")
        var fromAddress: String? = null
        @SerializedName("from_dist")
        var fromDist: String? = null
        @SerializedName("to_address")
        var toAddress: String? = null
        @SerializedName("to_dist")
        var toDist: String? = null
    }

    class Text : Serializable {
        @SerializedName("text")
        var text: String? = null
    }

    class Tag : ITag, Serializable {
        @SerializedName("text")
        var text: String? = null
        @SerializedName("text_color")
        var textColor: String? = null
        @SerializedName("icon_url")
        var iconUrl: String? = null
        @SerializedName("bg_colors")
        var bgColors: Array<String>? = null

        override fun optText(): String? = text
        override fun optTextColor(): String? = textColor
        override fun optIconUrl(): String? = iconUrl
        override fun optBackgroundColors(): Array<String>? = bgColors
    }

    class CornerTag : Serializable {
        @SerializedName("show")
        var show: Boolean = false
        @SerializedName("text")
        var text: String? = null
        @SerializedName("text_color")
        var textColor: String? = null
        @SerializedName("bg_start_color")
        var bgStartColor: String? = null
        @SerializedName("bg_end_color")
        var bgEndColor: String? = null
    }
}
