/*
 * Wraps a RecordDataBuffer as a voice data source, passing frame reads, start and stop to it. The
 * private constructor means create() is the only way to get an instance.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource

class DefaultAudioSource private constructor() : IVoiceDataSource {

    companion object {

        fun create(): DefaultAudioSource? {

            var audioSource: DefaultAudioSource? = null
            val recordDataBuffer = RecordDataBuffer.create()

            // When the buffer cannot be made, create() returns null rather than a source with
            // nothing to read.
            if (recordDataBuffer != null) {

                val defaultAudioSource = DefaultAudioSource()
                defaultAudioSource.mVoiceBuffer = recordDataBuffer
                audioSource = defaultAudioSource
            }
            return audioSource
        }

    }

    private var mVoiceBuffer: RecordDataBuffer? = null

    override fun fetchPcm16kVoiceFrame(): ByteArray? = mVoiceBuffer?.getFrame()

    override fun start() {

        mVoiceBuffer?.start()
    }

    override fun stop() {

        mVoiceBuffer?.stop()
    }



}
