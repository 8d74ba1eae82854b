package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The order selector's list answer (dGetCyborgOrderList/index) the state detection shows. */
class StateDetectSelectorOrderListResponse : BaseNetResponse() {

    @SerializedName("data")
    var orderList: Data? = null

    /** The quick order card: its head icon and title, and the orders it lists. */
    class Data {
        @SerializedName("head_icon_url")
        var headIconUrl: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("order_list")
        var orders: List<SelectorOrder>? = null
    }

    /** One order of the list, as the pushes carry it; the card draws a divider under every row but the last. */
    class SelectorOrder : BroadOrder() {
        @Transient
        var showDivider: Boolean = false
    }
}
