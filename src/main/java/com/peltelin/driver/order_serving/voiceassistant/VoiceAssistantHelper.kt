/*
 * Gives callers one entry point for the assistant's recognition. It builds tasks and the audio
 * source, and passes start, cancel and release on to a task, doing nothing when the task is null.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {

    const val TAG = "VoiceAssistantHelper -> "

    fun createAssistantRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {

        // Callers get the task after init() has already run on it, so they do not need to call
        // init() themselves.
        return AssistantRecognizeTask(callback).init()
    }

    fun performRelease(task: IRecognizeTask?) {

        task?.release()
    }

    /**
     * This returns null when the recording buffer cannot be created, so callers must check the
     * result.
     */
    fun createAudioSource(): IVoiceDataSource? = DefaultAudioSource.create()

    fun performCancelTask(task: IRecognizeTask?, needCallback: Boolean) {

        task?.cancelRecognizeTask(needCallback)
    }

    fun performStartAsr(task: IAssistantRecognizeTask?,timestamp:Long, processId:String?, priority:Int, recognizeTime:Int, robotId:Int , recognitionList:List<String?>?) {

        task?.startAsr(timestamp,processId, priority,recognizeTime,robotId,recognitionList)
    }
}
