package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse

/** What the carpool home's header list is made of: the index, the travels and the activities last received. */
class HeadListModel {
    var sfcIndex: SFCIndexResponse.Data? = null
    var travelData: SFCTravelResponse.Data? = null
    var actData: SFCActResponse.Data? = null
}
