package com.didi.sdk.business.core.sfc.home.util.invite

/**
 * One invite sent for an order: the order, the travel it joins, the passenger's start time, the
 * seats and car chosen, the push token of the recall it answers. Its detail key makes the order's
 * detail the current one while the invite runs.
 */
class InviteOrder(
    val oid: String,
    val travelId: String? = null,
    val startTime: Long? = null,
    val seatCount: Int? = null,
    val gvid: String? = null,
    val pushToken: String? = null,
    val reportOper: String? = null
) {
    val orderId: String
        get() = oid

    val detailKey: String
        get() = oid
}
