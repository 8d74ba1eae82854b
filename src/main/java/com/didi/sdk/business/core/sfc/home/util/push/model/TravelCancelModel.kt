package com.didi.sdk.business.core.sfc.home.util.push.model

/** A driver's carpool travel cancelled (push type 3300): the travel and the text to show. */
data class TravelCancelModel(val travelId: String, val text: String)
