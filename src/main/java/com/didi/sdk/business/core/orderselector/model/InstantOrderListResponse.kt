package com.didi.sdk.business.core.orderselector.model

import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The selector's order list: the open orders in the chosen sort, or the notice that the selector is closed. */
class InstantOrderListResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("order_list")
        var orders: List<BroadOrder>? = null

        @SerializedName("sort_type")
        var sortType: Int = 0

        @SerializedName("sort_types")
        var sortTypes: List<OrderSelectorSortType>? = null

        /** Seconds until the list refreshes itself. */
        @SerializedName("refresh_interval")
        var refreshInterval: Int = 0

        @SerializedName("intercept_info")
        var interceptInfo: InterceptInfo? = null
    }

    /** Why the selector is closed to the driver now (outside its time fence), and what it offers. */
    class InterceptInfo : Serializable {
        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("msg")
        var msg: String? = null

        @SerializedName("advantage_title")
        var advantageTitle: String? = null

        @SerializedName("advantages")
        var advantages: List<Advantage>? = null
    }

    class Advantage : Serializable {
        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("title")
        var title: String? = null
    }
}
