package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse

/** The order selector's list answer (dGetCyborgOrderList/index) the state detection shows. */
class StateDetectSelectorOrderListResponse : BaseNetResponse()
