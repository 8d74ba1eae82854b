/*
 * Each invoke returns a new empty ArrayList, so every caller gets its own mutable detector list
 * instead of a shared one.
 */
package com.peltelin.driver.order_serving.serving.util

/**
 * 为 [EndChargeDelayBehaviorMonitor] 创建初始为空的检测器列表
 */
internal object EndChargeDelayBehaviorMonitor_detectorsClosure2 : () -> MutableList<EndChargeDelayBehaviorMonitor.Detector> {

    override fun invoke(): MutableList<EndChargeDelayBehaviorMonitor.Detector> {
        return ArrayList()
    }
}
