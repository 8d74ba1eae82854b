package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The business areas the orders can be filtered by. */
class SFCBusinessAreaResponse : BaseNetResponse()
