package com.peltelin.driver.order_serving.push

import com.google.gson.annotations.SerializedName

/** The serving no-location push's body: the order it is for and its status. */
class ServingNoLocationMsg(
    @SerializedName("oid") val oid: String? = null,
    @SerializedName("order_status") val orderStatus: Int? = null
) {
    override fun toString(): String = "ServingNoLocationMsg{oid=$oid, orderStatus=$orderStatus}"
}
