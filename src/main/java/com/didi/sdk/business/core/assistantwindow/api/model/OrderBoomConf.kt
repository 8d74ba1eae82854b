package com.didi.sdk.business.core.assistantwindow.api.model

/**
 * 炸单配置: the order-boom time ranges (server time, seconds) and how many seconds before a range the
 * window lights up in advance.
 */
data class OrderBoomConf(
    val diff: Long? = null,
    val ranges: List<BoomRange>? = null
) {
    data class BoomRange(
        val startTime: Long? = null,
        val endTime: Long? = null
    )
}
