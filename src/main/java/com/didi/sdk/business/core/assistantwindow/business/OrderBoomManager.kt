/*
 * Turns an order-boom configuration into a state of -1, 0 or 1, reports it to a listener, and
 * re-evaluates itself at each time boundary. refreshConfig hands the new config to the main
 * thread, where checkBoomStatus reads server seconds, picks the matching range and posts itself
 * again through Schedulers. Each check first removes the pending task, so a single runnable
 * instance is rescheduled rather than stacked.
 */
package com.didi.sdk.business.core.assistantwindow.business

import com.didi.sdk.business.api.ApiProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf
import com.didi.sdk.business.core.assistantwindow.util.AssistantWindowLog
import com.didi.sdk.tools.utils.Schedulers

class OrderBoomManager(

    /**
     * 状态变化监听器
     */
    private val listener: OnOrderBoomStatusChangeListener
) {

    interface OnOrderBoomStatusChangeListener {

        /**
         * 状态变化
         */
        fun onChanged(state: Int)
    }

    /**
     * 炸单配置
     */
    private var config: OrderBoomConf? = null

    /**
     * 刷新配置
     */
    fun refreshConfig(conf: OrderBoomConf?) {
        Schedulers.runOnMainThread {
            // An equal config skips re-evaluation and leaves the current timer in place.
            if (config != conf) {
                config = conf
                checkBoomStatus()
            }
        }
    }

    private val checkBoomStatusTask = Runnable {
        checkBoomStatus()
    }

    /**
     * 移除定时任务
     */
    private fun removeCheckBoomStatusTask() {
        Schedulers.removeCallbacks(checkBoomStatusTask)
    }

    /**
     * 检查炸单状态
     */
    private fun checkBoomStatus() {
        removeCheckBoomStatusTask()
        val serverTime = ApiProvider.getInstance().timeService().serverTimeSeconds()
        val range = getLatestBoomRange(serverTime)
        val diff = config?.diff ?: 0
        Logger.getInstance().info(AssistantWindowLog.TAG, "range: $range, serverTime: $serverTime, diff: $diff")
        if (range == null) {
            listener.onChanged(-1)
            return
        }

        val startTime = range.startTime ?: 0
        val endTime = range.endTime ?: 0

        // The state-0 window starts diff seconds before startTime. For example, startTime 1000,
        // diff 300 and serverTime 800 give 700 ≤ 800 < 1000, so the state is 0 and the next check
        // comes in 200000 ms.
        val firstLightStartTime = startTime - diff
        if (serverTime < firstLightStartTime) {
            listener.onChanged(-1)
            Schedulers.postDelayed(checkBoomStatusTask, (firstLightStartTime - serverTime) * 1000)
        } else if (serverTime < startTime) {
            listener.onChanged(0)
            Schedulers.postDelayed(checkBoomStatusTask, (startTime - serverTime) * 1000)
        } else if (serverTime < endTime) {
            listener.onChanged(1)
            Schedulers.postDelayed(checkBoomStatusTask, (endTime - serverTime) * 1000)
        } else {
            // Once endTime has passed, nothing is rescheduled, so a later check only comes from
            // refreshConfig.
            listener.onChanged(-1)
        }
    }

    /**
     * 获取当前时间所在的炸单时间段
     */
    private fun getLatestBoomRange(serverTime: Long): OrderBoomConf.BoomRange? {
        config?.ranges.let { list ->
            if (list.isNullOrEmpty()) {
                return null
            }
            list.forEachIndexed { index, boomRange ->
                val startTime = config?.ranges?.getOrNull(index - 1)?.endTime ?: 0
                val endTime = boomRange.endTime ?: 0
                if (startTime <= serverTime && serverTime < endTime) {
                    return boomRange
                }
            }
            return null
        }
    }
}
