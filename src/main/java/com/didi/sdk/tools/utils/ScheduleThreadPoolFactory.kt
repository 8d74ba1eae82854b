/*
 * Builds the pool for delayed and periodic tasks, with getExecutorMaxThreadCount() normal-priority
 * threads named from the kf-schedule counter. Errors escaping a thread are reported to Omega under
 * kf-schedule, and tasks the executor refuses go to ThreadUtils.executeSequencely rather than
 * being discarded.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor

internal object ScheduleThreadPoolFactory : Function0<ScheduledThreadPoolExecutor> {

    override fun invoke(): ScheduledThreadPoolExecutor {
        // A ScheduledThreadPoolExecutor's delay queue is unbounded and the pool does not grow past
        // its core size, so rejection comes mainly from submitting after shutdown.
        return ScheduledThreadPoolExecutor(
            Schedulers.getExecutorMaxThreadCount(),
            { runnable ->
                createScheduleThread(runnable)
            },
            { runnable, executor ->
                rejectScheduleTask(runnable, executor)
            })
    }

    private fun createScheduleThread(runnable: Runnable): Thread {
        return Thread(runnable, "kf-schedule" + Schedulers.getScheduleThreadCount().getAndIncrement()).apply {
            priority = Thread.NORM_PRIORITY
            uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { t, e -> handleUncaughtScheduleException(t, e) }
        }
    }

    private fun handleUncaughtScheduleException(thread: Thread, e: Throwable) {
        Omega.trackError("kf-schedule", e)
    }

    private fun rejectScheduleTask(runnable: Runnable, executor: ThreadPoolExecutor) {
        //schedule的任务，尽量不要丢数据
        ThreadUtils.executeSequencely(runnable)
    }
}
