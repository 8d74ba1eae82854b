/*
 * Builds a single-thread executor whose unbounded queue runs tasks one after another in submission
 * order. The thread has normal priority and is named from the kf-sequence counter.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object SequenceExecutorFactory : Function0<ExecutorService> {

    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor { runnable ->
            createSequenceThread(runnable)
        }
    }

    private fun createSequenceThread(runnable: Runnable): Thread {
        return Thread(runnable, "kf-sequence" + Schedulers.getSequenceThreadCount().getAndIncrement())
            .apply {
                priority = Thread.NORM_PRIORITY
                // Only exceptions from execute() reach this handler; submit() keeps them inside
                // the returned Future.
                uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
                    handleUncaughtSequenceException(t, e)
                }
            }
    }

    private fun handleUncaughtSequenceException(thread: Thread, e: Throwable) {
        Omega.trackError("kf-sequence", e)
    }
}
