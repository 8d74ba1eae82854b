package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/** Forwards to the prompt (TTS) service of the current service config. */
class BizTtsServiceDelegate(private val supplier: () -> AudioRecordBizManagers.TtsService?) {

    fun registerListener(listener: AudioRecordBizManagers.TtsService.TtsListener) {
        supplier()?.registerListener(listener)
    }

    fun unregisterListener(listener: AudioRecordBizManagers.TtsService.TtsListener) {
        supplier()?.unregisterListener(listener)
    }
}
