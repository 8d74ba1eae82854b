/*
 * Buffers PCM frames pushed by the shared audio recorder so that a consumer can pull them one at a
 * time. start registers this object with the recorder and stop unregisters it, and both clear the
 * queue. getFrame returns null unless the buffer is started, and otherwise waits up to one second
 * for the next frame.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.audiorecorder.helper.recorder.AudioStreams
import com.didi.sdk.business.api.Logger
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class RecordDataBuffer private constructor() : AudioStreams.PcmListener {
    private val cache = LinkedBlockingDeque<ByteArray>()
    private val startedFlag = AtomicBoolean(false)
    open override fun setPcm16kProvider(pcm16kProvider: AudioStreams.PcmProvider) {
        // do nothing
    }

    /**
     * The array is queued as given and length is ignored, so each pushed array is treated as one
     * whole frame.
     */
    open override fun onPcm16kFeed(bytes: ByteArray, length: Int) {
        cache.add(bytes)
    }

    fun getFrame(): ByteArray? {
        if (startedFlag.get()) {
            try {
                // Blocks for up to 1000 ms; null means the wait timed out or was interrupted.
                return cache.poll(1000, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    fun start() {
        if (startedFlag.get()) {
            return
        }
        cache.clear()
        Logger.getInstance().info(
            "VoiceAssistantHelper -> ",
            "DefaultAudioSource -> RecordDataBuffer start"
        )
        startedFlag.set(true)
        AudioRecordManager.getInstance().registerPcm16kConsumer(this)
    }

    fun stop() {
        if (!startedFlag.get()) {
            return
        }
        Logger.getInstance().info(
            "VoiceAssistantHelper -> ",
            "DefaultAudioSource -> RecordDataBuffer stop"
        )
        startedFlag.set(false)
        AudioRecordManager.getInstance().unregisterPcm16kConsumer(this)
        cache.clear()
    }

    companion object {
        fun create(): RecordDataBuffer? {
            // null when the audio recorder is not available
            return if (AudioRecordManager.getInstance().isAvailable()) RecordDataBuffer() else null
        }
    }
}
