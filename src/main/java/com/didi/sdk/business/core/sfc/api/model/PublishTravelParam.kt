package com.didi.sdk.business.core.sfc.api.model

/** The places of a travel the driver publishes: from and to, by address and POI. */
open class PublishTravelParam {
    var fromAddress: String? = null
    var toAddress: String? = null
    var fromPoiId: String? = null
    var toPoiId: String? = null
}
