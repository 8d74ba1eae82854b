package com.didi.sdk.business.core.sfc.home.util.model

/** The travel the carpool home's header offers to publish or change: its places and time. */
data class TravelModel(
    val travelId: String?,
    val fromName: String?,
    val toName: String?,
    val departureTime: String?,
    val buttonText: String?
)
