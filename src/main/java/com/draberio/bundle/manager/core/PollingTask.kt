/*
 * Wraps a callback in a TimerTask so that a Timer can run it on every scheduled tick, logging
 * first.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.util.Logger
import java.util.TimerTask

internal class PollingTask(private val action: () -> Unit) : TimerTask() {
    override fun run() {
        Logger.i("batch bundle start polling..")
        action() // 执行轮询任务
    }
}
