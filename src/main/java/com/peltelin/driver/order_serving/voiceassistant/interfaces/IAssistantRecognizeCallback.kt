package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * What a recognition task reports of one recognition round, each call carrying the round's start
 * timestamp: the engine is ready, a partial text, the final text with its intention, or an error.
 */
interface IAssistantRecognizeCallback {

    fun onStart(timestamp: Long)

    fun onPartResult(timestamp: Long, text: String?)

    fun onFinalResult(timestamp: Long, processId: String?, text: String?, priority: Int, intention: String?, recognizeTime: Int, robotId: Int)

    /** The engine's result could not be read. */
    fun onError(timestamp: Long, priority: Int, processId: String?)

    /** The engine failed: on activation (activateError) or in recognition (asrError). */
    fun onError(timestamp: Long, priority: Int, processId: String?, activateError: Boolean, asrError: Boolean)
}
