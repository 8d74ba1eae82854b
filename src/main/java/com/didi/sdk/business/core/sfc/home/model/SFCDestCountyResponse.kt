package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The counties of a destination city the orders can be filtered by. */
class SFCDestCountyResponse : BaseNetResponse()
