package com.didi.sdk.business.core.sfc.home.util.invite

/** The travel an invite asks the passenger to take: from, to, the start time picked, the seats and car. */
class InviteParam(
    val fromAddress: String?,
    val toAddress: String?,
    val time: Long,
    val seatCount: Int?,
    val gvid: String?,
    val fromPoiId: String?,
    val toPoiId: String?
)
