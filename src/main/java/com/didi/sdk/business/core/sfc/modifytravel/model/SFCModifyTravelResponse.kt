package com.didi.sdk.business.core.sfc.modifytravel.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The answer to a travel's update (dUpdateTravel): its errno and errmsg. */
class SFCModifyTravelResponse : BaseNetResponse()
