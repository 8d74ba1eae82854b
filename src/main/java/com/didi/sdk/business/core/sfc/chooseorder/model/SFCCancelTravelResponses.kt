package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** What cancelling a travel would mean, asked before the driver confirms. */
class SFCPreCancelTravelResponse : BaseNetResponse()

/** The answer to cancelling a travel. */
class SFCCancelTravelResponse : BaseNetResponse()
