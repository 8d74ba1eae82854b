package com.didi.sdk.business.core.safety.collect.util

/**
 * 安全常量
 */
object SafetyConstants {
    // 最大收集wifi附近设备数量
    const val WIFI_COLLECT_MAX_COUNT = 20
    // 最大收集蓝牙设备数量
    const val BT_COLLECT_MAX_COUNT = 20
}
