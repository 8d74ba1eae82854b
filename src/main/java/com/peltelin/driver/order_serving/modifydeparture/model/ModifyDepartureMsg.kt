package com.peltelin.driver.order_serving.modifydeparture.model

import com.google.gson.annotations.SerializedName

/**
 * The departure change push (type 114): the order whose passenger moved the pick-up point, and
 * the change, which the driver's request hands back to the server to have it applied.
 */
class ModifyDepartureMsg {
    @SerializedName("oid")
    var orderId: String? = null

    @SerializedName("departure")
    var departure: String? = null
}
