package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The start times a passenger's order may be taken at: the time slots (seconds), the range the
 * earliest and latest start may take, the picker's title and preset time.
 */
class SFCTimePickerResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("time_list")
        var timeList: List<Long>? = null
        @SerializedName("range")
        var range: Range? = null
        @SerializedName("time_picker_info")
        var timePickerInfo: TimePickerInfo? = null
    }

    class Range {
        @SerializedName("start")
        var start: Long? = null
        @SerializedName("end")
        var end: Long? = null
    }

    class TimePickerInfo {
        @SerializedName("title")
        var title: String? = null
        @SerializedName("default_time")
        var defaultTime: Long? = null
    }
}
