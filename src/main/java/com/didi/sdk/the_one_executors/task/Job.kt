/*
 * Wraps either a Kotlin lambda or a Runnable with no result, so both run through realRun.
 */
package com.didi.sdk.the_one_executors.task

import com.didi.sdk.the_one_executors.log.TheOneLog

/**
 * 不需要返回值的任务
 */
internal class Job {

    private var task: Runnable? = null
    private var job: (() -> Unit)? = null

    constructor(job: () -> Unit) {
        this.job = job
    }

    constructor(job: Runnable) {
        this.task = job
    }

    /**
     * Runs the one source a constructor set. If not exactly one is set, it only logs.
     */
    internal fun realRun() {
        if (task == null && job != null) {
            job?.invoke()
            return
        }

        if (task != null && job == null) {
            task?.run()
            return
        }
        TheOneLog.error("you must set job or task.")
    }
}
