package com.didi.sdk.business.core.statedetection.data

/**
 * The push that answers the listening-state check (dCheckDriverStatus): the result's fields, with
 * its hints and the common blocks' data as JSON texts that the view model parses into
 * StateDetectBean.
 */
class PushMessage2 {
    var code: Int = 0
    var message: String? = null
    var type: Int = 0
    var featuresJson: String? = null
    var level: Int = 0
    var tip: String? = null
    var itemsJson: String? = null
    var timeout: Long = 0
}
