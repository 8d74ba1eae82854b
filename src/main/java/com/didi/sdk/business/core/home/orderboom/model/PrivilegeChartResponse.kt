package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The order-boom chart (dOrderBoom): a day's busy time ranges, each with its bar. */
class PrivilegeChartResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: PrivilegeChartData? = null

    class PrivilegeChartData {
        @SerializedName("title_icon")
        var titleIcon: String? = null

        /** The day the ranges are in, as the privilege requests name it (boom_date). */
        @SerializedName("boom_date")
        var boomDate: String? = null

        @SerializedName("date_text")
        var dateText: String? = null

        @SerializedName("weather_notice")
        var weatherNotice: String? = null

        @SerializedName("ranges")
        var ranges: List<BoomRange>? = null
    }

    /** One time range: its key (boom_range), its label under the bar, the bar's height (0 to 100) and its tip. */
    class BoomRange {
        @SerializedName("boom_range")
        var boomRange: String? = null

        @SerializedName("label")
        var label: String? = null

        @SerializedName("level")
        var level: Int = 0

        @SerializedName("tip")
        var tip: String? = null
    }
}
