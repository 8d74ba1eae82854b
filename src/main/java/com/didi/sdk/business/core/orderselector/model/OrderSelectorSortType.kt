package com.didi.sdk.business.core.orderselector.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One way the server can sort the selector's orders: its key (sent back as sort_type) and its name. */
class OrderSelectorSortType(
    @SerializedName("sort_type") val type: Int = 0,
    @SerializedName("name") val name: String? = null
) : Serializable {

    /** The name, as the sort dialog's wheel shows it. */
    override fun toString(): String = name.orEmpty()
}
