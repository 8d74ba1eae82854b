/*
 * String tags for what caused a serving-recording start request; the annotation exists only in
 * source and is dropped from compiled classes.
 */
package com.peltelin.driver.app.third.audiorecorder

/**
 * 开启录音任务类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AudioRecordServingStartType {
    /**
     * These are plain strings, so any string still compiles where a type is expected.
     */
    companion object {
        // serving订单状态变更时触发
        const val TYPE_ORDER_STATUS_CHANGE = "type_order_status_change"
        // 倒计时结束触发
        const val TYPE_COUNT_DOWN_FINISH = "type_count_down_finish"
        // 录音时长变更触发
        const val TYPE_RECORD_DURATION_CHANGE = "type_record_duration_change"
        // 录音flag变更触发
        const val TYPE_RECORD_FLAG_CHANGE = "type_record_flag_change"
        // 恢复录音
        const val TYPE_RECORD_CACHE_INIT = "type_record_cache_init"
    }
}
