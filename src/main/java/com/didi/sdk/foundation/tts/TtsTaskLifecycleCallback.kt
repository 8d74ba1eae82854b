package com.didi.sdk.foundation.tts

/** Hears each prompt task of the speech engine start and end, by task id. */
interface TtsTaskLifecycleCallback {

    fun onStart(taskId: Int)

    fun onFinish(taskId: Int)
}
