package com.didi.sdk.business.core.statedetection.data

import com.google.gson.annotations.SerializedName

/**
 * The driver features sent to dUpdateDriverFeature/index (as `update_features`).
 */
class StateDetectUpdateParams {
    class Features {
        /** One feature: its kind and its switch status (as home sends it to the same request). */
        open class Feature {
            @SerializedName("type")
            var type: Int? = null

            @SerializedName("status")
            var status: Int? = null
        }
    }
}
