/*
 * Builds a single-thread, minimum-priority pool for IO work, so queued tasks run one at a time in
 * submission order on a thread named from the kf-io counter. Errors escaping a task are reported
 * to Omega under kf-io, and tasks the pool refuses go to ThreadUtils.executeSequencely instead of
 * being dropped.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object IoThreadPoolFactory : Function0<ThreadPoolExecutor> {

    override fun invoke(): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            /*corePoolSize = */1, /*maxPoolSize = */1, /*keepAliveTime = */ 0L,
            /*timeUnit = */TimeUnit.MILLISECONDS,
            /*workQueue = */LinkedBlockingQueue(1024),
            /*threadFactory = */{ runnable ->
                createIoThread(runnable)
            },
            /*handler = */{ runnable, executor ->
                rejectIoTask(runnable, executor)
            })
    }

    private fun createIoThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            "kf-io" + Schedulers.getIoThreadCount().getAndIncrement()
        ).apply {
            priority = Thread.MIN_PRIORITY
            uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { t, e -> handleUncaughtIoException(t, e) }
        }
    }

    private fun handleUncaughtIoException(thread: Thread, e: Throwable) {
        Omega.trackError("kf-io", e)
    }

    /**
     * Reached once 1024 tasks are waiting behind the running one, or after shutdown.
     */
    private fun rejectIoTask(runnable: Runnable, executor: ThreadPoolExecutor) {
        //IO事务的话，尽量不要丢数据
        ThreadUtils.executeSequencely(runnable)
    }
}
