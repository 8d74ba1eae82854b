package com.didi.sdk.foundation.push.didi.util

import android.os.Looper
import android.os.MessageQueue
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.tools.utils.Schedulers

/**
 * 空闲工作类，待主线程空闲时发起任务(若长时间未空闲则执行备用任务)
 */
class IdleWorker
/**
 * @param task 待执行的任务
 * @param backupDelayTimeMs 备用任务延时执行时间
 */
@JvmOverloads constructor(
        private val task: Task,
        private val backupDelayTimeMs: Long = BACKUP_EXECUTE_DELAY_TIME_MS
) : MessageQueue.IdleHandler {

    companion object {
        private const val BACKUP_EXECUTE_DELAY_TIME_MS: Long = 5000
    }

    private var backUpRunnable: Runnable? = null



    // Calling stop first keeps a restart from leaving an old backup runnable or a duplicate idle
    // handler behind.
    fun start() {
        stop()
        backUpRunnable = Runnable {
            PushLogger.info("PushConnService -> ", "IdleWorker backup execute")
            // The idle handler is removed before the task runs, so the task does not run a second
            // time when the queue later goes idle.
            Looper.getMainLooper().queue.removeIdleHandler(this@IdleWorker)
            task.execute()
        }
        Schedulers.executeOnMainThreadDelay(backUpRunnable!!, backupDelayTimeMs)
        Looper.getMainLooper().queue.addIdleHandler(this)
    }

    fun stop() {
        if (backUpRunnable != null) {
            Schedulers.removeTaskFromMainThread(backUpRunnable!!)
        }
        Looper.getMainLooper().queue.removeIdleHandler(this)
    }

    /**
     * Called when the message queue has run out of messages and will now
     * wait for more.  Return true to keep your idle handler active, false
     * to have it removed.  This may be called if there are still messages
     * pending in the queue, but they are all scheduled to be dispatched
     * after the current time.
     */
    override fun queueIdle(): Boolean {
        // Whichever of idle or timeout comes first runs the task; the other is cancelled here.
        if (backUpRunnable != null) {
            Schedulers.removeTaskFromMainThread(backUpRunnable!!)
        }
        task.execute()
        // Returning false removes this handler, so each start runs the task once.
        return false
    }

    interface Task {
        fun execute()
    }
}
