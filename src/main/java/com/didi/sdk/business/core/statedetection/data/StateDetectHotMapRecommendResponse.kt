package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The hot map recommendation answer (dHeatMapRecommend) the state detection shows. */
class StateDetectHotMapRecommendResponse : BaseNetResponse() {

    @SerializedName("data")
    var hotMap: RecommendData? = null

    class RecommendData {
        /** A recommended hot area: its hot tag, distance and feature tags. */
        class Recommend {
            @SerializedName("hot_tag")
            var hotTag: HotTag? = null

            @SerializedName("distance")
            var distance: String? = null

            @SerializedName("features")
            var features: List<Feature>? = null
        }

        class HotTag {
            @SerializedName("text")
            var text: String? = null
        }

        class Feature {
            @SerializedName("tag")
            var tag: String? = null
        }
    }
}
