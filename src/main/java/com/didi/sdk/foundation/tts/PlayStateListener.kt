package com.didi.sdk.foundation.tts

/** Hears one prompt task that [TtsHelper] queued start and end, by its task id. */
interface PlayStateListener {

    fun onStart(taskId: Int)

    /** [played] is false when the task failed or was cancelled. */
    fun onFinish(taskId: Int, played: Boolean)
}
