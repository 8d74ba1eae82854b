package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The hot map recommendation answer (dHeatMapRecommend) the state detection shows. */
class StateDetectHotMapRecommendResponse : BaseNetResponse() {

    @SerializedName("data")
    var hotMap: RecommendData? = null

    /** The hot map card: its head icon and text and the hot places it lists. */
    class RecommendData {
        @SerializedName("head_icon")
        var headIcon: String? = null

        @SerializedName("title")
        var headText: String? = null

        @SerializedName("list")
        val items: List<RecommendItem>? = null

        /** A recommended hot area: its hot tag, distance and feature tags. */
        open class Recommend {
            @SerializedName("hot_tag")
            var hotTag: HotTag? = null

            @SerializedName("distance")
            var distance: String? = null

            @SerializedName("features")
            var features: List<Feature>? = null
        }

        /** A hot place of the card's list: its name, where it is and its kind, and its reward tag. */
        class RecommendItem : Recommend() {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("lat")
            var lat: Double = 0.0

            @SerializedName("lng")
            var lng: Double = 0.0

            @SerializedName("type")
            var type: Int = 0

            @SerializedName("tag")
            var tag: HotTag? = null

            @Transient
            var showDivider: Boolean = false
        }

        class HotTag {
            @SerializedName("text")
            var text: String? = null

            @SerializedName("highlight_text")
            var highlightText: String? = null
        }

        class Feature {
            @SerializedName("tag")
            var tag: String? = null
        }
    }
}
