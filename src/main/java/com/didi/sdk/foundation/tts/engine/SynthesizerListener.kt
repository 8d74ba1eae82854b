package com.didi.sdk.foundation.tts.engine

import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback
import com.didi.speechsynthesizer.SpeechSynthesizerListener

/** Hands the engine's news of one prompt task on to the task's player listener and the lifecycle callback. */
class SynthesizerListener(
    private val taskId: Int,
    private val listener: TtsPlayer.Listener?,
    private val taskCallback: TtsTaskLifecycleCallback?
) : SpeechSynthesizerListener {

    override fun onSpeechStart() {
        taskCallback?.onStart(taskId)
    }

    override fun onSpeechFinish() {
        listener?.onNewSegmentComplete(taskId)
        taskCallback?.onFinish(taskId)
    }
}
