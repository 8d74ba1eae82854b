/*
 * Wraps either a Kotlin lambda or a Callable that returns T, so both run through the one method
 * realCall.
 */
package com.didi.sdk.the_one_executors.task

import com.didi.sdk.the_one_executors.log.TheOneLog
import java.util.concurrent.Callable

/**
 * 有返回值的任务
 */
internal class Call<T> {

    private var task: Callable<T>? = null
    private var job: (() -> T)? = null

    constructor(job: () -> T) {
        this.job = job
    }

    constructor(job: Callable<T>) {
        this.task = job
    }

    /**
     * Each constructor sets exactly one source, and the matching branch runs it. If not exactly
     * one source is set, it logs and returns null.
     */
    internal fun realCall(): T? {
        if (task == null && job != null) {
            return job?.invoke()
        }

        if (task != null && job == null) {
            return task?.call()
        }
        TheOneLog.error("you must set job or task on Call.")
        return null
    }
}
