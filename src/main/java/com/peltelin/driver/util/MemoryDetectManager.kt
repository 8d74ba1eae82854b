/*
 * Samples the process's and the device's memory at a fixed interval and sends the figures as a
 * tracking event, but only while a remote config toggle allows it. startMemoryMonitor cancels any
 * running timer, then starts a countdown that reports on finish and restarts itself, and onDestroy
 * stops it.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.tools.utils.LocalCountDownTimer

object MemoryDetectManager {
    private val mApolloToggle by lazy {
        ConfigCenter.getInstance()
            .getToggle("hhdriver_memory_detect_toggle")
    }

    /**
     * The interval is in seconds and defaults to 60. It is read lazily once, so later config
     * changes don't apply to this object.
     */
    private val mIntervalTime: Int by lazy {
        mApolloToggle.getExperiment().getParam("polling_interval_time", 60)
    }
    private var mTimer: LocalCountDownTimer? = null

    @JvmStatic
    fun startMemoryMonitor() {
        // Cancelling first keeps repeated calls from stacking several timers.
        onDestroy()
        if (mApolloToggle.allow() && mIntervalTime > 0) {
            mTimer = object : LocalCountDownTimer(mIntervalTime * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    onFinishHandle()
                    // restart the countdown so memory is reported periodically
                    start()
                }
            }
            mTimer?.start()
        }
    }

    private fun onFinishHandle() {
        val map = HashMap<String, Any?>()
        map["consume_mem"] = SystemUtil2.getProcessTotalPss() / 1024.0
        map["avail_mem"] = SystemUtil2.getAvailMemory() / (1048576.0)
        map["total_mem"] = SystemUtil2.getTotalMemory() / (1048576.0)
        // This is null when no current activity is available.
        map["current_page_name"] = ActivityStackManager.getInstance().getCurrentActivity()?.javaClass?.canonicalName
        EventTracker.getInstance().trackEvent("tech_hh_app_memory_state_bt", map)
    }

    @JvmStatic
    fun onDestroy() {
        // This does nothing when no timer is running.
        mTimer?.cancel()
        mTimer = null
    }
}
