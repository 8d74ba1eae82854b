package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeListener
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask

/**
 * The voice assistant's recognition: makes a task through [VoiceAssistantHelper] and hands what the
 * task reports on to the presenter's listener. A final text is 16 kHz mono PCM recognized without
 * error; an activation error is an exception, a recognition error a silence.
 */
object AssistantRecognizeManager {

    private const val SAMPLE_RATE = 16000
    private const val CHANNELS = 1

    fun createRecognizeTask(listener: IAssistantRecognizeListener): IAssistantRecognizeTask =
        VoiceAssistantHelper.createAssistantRecognizeTask(object : IAssistantRecognizeCallback {
            override fun onStart(timestamp: Long) = listener.onBeginRecognized(timestamp)

            override fun onPartResult(timestamp: Long, text: String?) = listener.onRecognizing(timestamp, text)

            override fun onFinalResult(timestamp: Long, processId: String?, text: String?, priority: Int,
                                       intention: String?, recognizeTime: Int, robotId: Int) =
                listener.onCompleteRecognized(timestamp, processId, text, 0, intention, SAMPLE_RATE, CHANNELS)

            override fun onError(timestamp: Long, priority: Int, processId: String?) =
                listener.onErrorRecognized(timestamp, priority, processId, true, false)

            override fun onError(timestamp: Long, priority: Int, processId: String?, activateError: Boolean, asrError: Boolean) =
                listener.onErrorRecognized(timestamp, priority, processId, activateError, asrError)
        })

    fun startRecognize(task: IAssistantRecognizeTask?, timestamp: Long, processId: String?, priority: Int,
                       recognizeTime: Int, robotId: Int, recognitionList: List<String?>?) =
        VoiceAssistantHelper.performStartAsr(task, timestamp, processId, priority, recognizeTime, robotId, recognitionList)

    fun cancelRecognize(task: IAssistantRecognizeTask?, needCallback: Boolean) =
        VoiceAssistantHelper.performCancelTask(task, needCallback)

    fun releaseRecognize(task: IAssistantRecognizeTask?) = VoiceAssistantHelper.performRelease(task)
}
