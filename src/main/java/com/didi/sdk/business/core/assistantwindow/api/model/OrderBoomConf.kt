package com.didi.sdk.business.core.assistantwindow.api.model

import com.google.gson.annotations.SerializedName

/**
 * 炸单配置: the order-boom time ranges (server time, seconds) and how many seconds before a range the
 * window lights up in advance. Each answer is a config of its own, checked again when handed on.
 */
class OrderBoomConf(
    @field:SerializedName("diff") val diff: Long? = null,
    @field:SerializedName("ranges") val ranges: List<BoomRange>? = null
) {
    data class BoomRange(
        @field:SerializedName("start_time") val startTime: Long? = null,
        @field:SerializedName("end_time") val endTime: Long? = null
    )
}
