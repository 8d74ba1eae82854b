package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** The voice assistant's side of a recognition round, as [com.peltelin.driver.order_serving.voiceassistant.AssistantRecognizeManager] hands it on. */
abstract class IAssistantRecognizeListener {

    abstract fun onBeginRecognized(timestamp: Long)

    abstract fun onRecognizing(timestamp: Long, text: String?)

    abstract fun onCompleteRecognized(timestamp: Long, processId: String?, text: String?, errno: Int, intention: String?, sample: Int, channels: Int)

    abstract fun onErrorRecognized(timestamp: Long, ttsPriority: Int, processId: String?, isException: Boolean, isSilence: Boolean)
}
