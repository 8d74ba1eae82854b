package com.didi.sdk.business.core.statedetection.data

/**
 * The state detection's result: what keeps the driver from listening (strong blocks) and the
 * hints with the driver features they let the driver change (weak blocks).
 */
class StateDetectBean {
    class StrongInfo

    class WeakInfo {
        /** A feature of a hint, sent back as it is changed. */
        class DriverFeature : StateDetectUpdateParams.Features.Feature()
    }
}
