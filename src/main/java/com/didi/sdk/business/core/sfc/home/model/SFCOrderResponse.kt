package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** A page of carpool orders to match (the matching list, a business area's list). */
class SFCOrderResponse : BaseNetResponse()
