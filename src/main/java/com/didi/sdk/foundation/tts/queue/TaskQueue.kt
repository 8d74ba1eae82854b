package com.didi.sdk.foundation.tts.queue

import com.didi.sdk.foundation.tts.task.CommonPlayTask

/** Plays the queued prompt tasks one at a time, the highest [Priority] first. */
class TaskQueue private constructor() {

    companion object {
        @JvmStatic
        val instance: TaskQueue by lazy { TaskQueue() }
    }

    private val waiting = ArrayList<CommonPlayTask>()
    private var current: CommonPlayTask? = null

    @Synchronized
    fun add(task: CommonPlayTask) {
        waiting.add(task)
        next()
    }

    /** Drops a waiting task, or stops the playing one, by its id. */
    @Synchronized
    fun cancel(id: Int) {
        val playing = current
        if (playing != null && playing.hashCode() == id) {
            playing.stop()
        } else {
            waiting.removeAll { it.hashCode() == id }
        }
    }

    @Synchronized
    fun cancelAll() {
        waiting.clear()
        current?.stop()
    }

    private fun next() {
        if (current != null) return
        val task = waiting.maxByOrNull { it.priority.level } ?: return
        waiting.remove(task)
        current = task
        task.start { finished(task) }
    }

    @Synchronized
    private fun finished(task: CommonPlayTask) {
        if (current === task) {
            current = null
            next()
        }
    }
}
