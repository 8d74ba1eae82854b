/*
 * Builds the general-purpose worker pool: getNcpu()+1 core threads up to
 * getExecutorMaxThreadCount() threads, a 128-slot queue, and maximum-priority threads named from a
 * counter. Errors escaping a thread are reported through Omega.trackError under kf-executor.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object ExecutorThreadPoolFactory : Function0<ThreadPoolExecutor> {

    override fun invoke(): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            Schedulers.getNcpu() + 1,
            Schedulers.getExecutorMaxThreadCount(),
            1L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(128),
            { runnable ->
                createExecutorThread(runnable)
            },
            { runnable, _ ->
                runnable.run()
            })
    }

    private fun createExecutorThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            "kf-executor" + Schedulers.getDiskIoThreadCount().getAndIncrement()
        ).apply {
            priority = Thread.MAX_PRIORITY
            uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { t, e -> handleUncaughtExecutorException(t, e) }
        }
    }

    private fun handleUncaughtExecutorException(thread: Thread, e: Throwable) {
        Omega.trackError("kf-executor", e)
    }
}
