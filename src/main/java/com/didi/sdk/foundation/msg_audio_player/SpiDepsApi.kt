/*
 * Exposes static forwarding calls for audio-message playback, task cancellation and the driver API
 * URL, backed by service singletons that the companion resolves lazily.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TTServiceProvider

class SpiDepsApi {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread resolves the
         * instance once and later calls reuse it.
         */
        private val reqEnv: RequestEnvService by lazy {
            RequestEnvService.getInstance()
        }
        private val ttsService: TTService by lazy {
            TTService.getInstance()
        }

        @JvmStatic
        fun playTtsFromDmc(voiceData: ByteArray, @TTServiceProvider.Priority priority: Int, listener: TTServiceProvider.Listener, msgId: String, extInfo: String?): Int {
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        /**
         * Forwards exactly the same arguments as playTtsFromDmc, so only the entry name differs.
         */
        @JvmStatic
        fun playTtsFromTrip(voiceData: ByteArray, @TTServiceProvider.Priority priority: Int, listener: TTServiceProvider.Listener, msgId: String, extInfo: String?): Int {
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun cancelTtsTask(taskId: Int) {
            // Fetches the instance again here instead of using the cached ttsService field.
            TTService.getInstance().cancelTtsTask(taskId)
        }

        @JvmStatic
        fun getApiV1DriverUrl() = reqEnv.apiV1DriverUrl

    }
}
