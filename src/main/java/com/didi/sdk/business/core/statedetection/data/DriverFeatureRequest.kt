package com.didi.sdk.business.core.statedetection.data

/** The driver feature update's request (dUpdateDriverFeature/index): the features it sends. */
class DriverFeatureRequest {
    class Body {
        open class Feature : StateDetectUpdateParams.Features.Feature()
    }
}
