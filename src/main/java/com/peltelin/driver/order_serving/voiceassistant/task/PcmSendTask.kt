/*
 * Streams 16 kHz PCM frames from a voice data source to the speech server on an IO coroutine.
 * startSendData launches one loop that first gets a source through startDataSrc, then fetches
 * frames and sends each one, printing and skipping send failures. Null frames are counted, and
 * past MAX_RETRY_COUNT the source is recreated. mStarting and mVoiceDataSrc together keep a second
 * loop from launching, and onDestroyTask stops the source and cancels the scope, which ends the
 * loops.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.Logger
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.weltetor.didispeech.client.DriverSpeechServer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 发送pcm数据任务
 */
open class PcmSendTask {

    /**
     * Counts null frames since the source last started, and a successful frame does not reset it.
     * With 100 as the limit, the 101st null frame triggers a restart, which sets the count back to
     * 0.
     */
    private var mRetryCount = 0
    private val MAX_RETRY_COUNT = 100

    private var mVoiceDataSrc: IVoiceDataSource? = null

    @Volatile
    private var mStarting = false

    private val mCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * 开始发送
     */
    @Synchronized
    fun startSendData() {
        // A held source or a source still being obtained means sending is already set up, so
        // nothing new is launched.
        if (mVoiceDataSrc != null || mStarting) {
            return
        }
        mStarting = true
        Logger.getInstance()
            .log("VoiceAssistantHelper -> ", "PcmSendTask -> startSendData")
        mCoroutineScope.launch {
            startDataSrc()
            while (isActive && mVoiceDataSrc != null) {
                val pcmData = mVoiceDataSrc?.fetchPcm16kVoiceFrame()
                if (pcmData != null) {
                    try {
                        DriverSpeechServer.getInstance(AppEnvironment.getInstance().getContext()).sendPcmData(
                            pcmData,
                            pcmData.size
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (mRetryCount < MAX_RETRY_COUNT) {
                    mRetryCount++
                } else {
                    // Too many empty reads: restart the data source
                    startDataSrc()
                }
            }
            // Reached when the scope is cancelled or another caller has stopped the source, and it
            // releases any source still held.
            stopDataSrc()
        }
    }

    private fun startDataSrc() {
        Logger.getInstance()
            .log("VoiceAssistantHelper -> ", "PcmSendTask -> startDataSrc")
        // Set here as well, so a restart from the send loop, which briefly clears mVoiceDataSrc,
        // still stops startSendData from launching another loop.
        mStarting = true
        stopDataSrc()
        // Wait until the recorder is ready, then obtain a data source
        while (mCoroutineScope.isActive && mVoiceDataSrc == null) {
            if (AudioRecordManager.getInstance().isRecording()) {
                mVoiceDataSrc = VoiceAssistantHelper.createAudioSource()
            }
        }
        mVoiceDataSrc?.start()
        mRetryCount = 0
        mStarting = false
    }

    fun stopDataSrc() {
        Logger.getInstance()
            .log("VoiceAssistantHelper -> ", "PcmSendTask -> stopDataSrc")
        mVoiceDataSrc?.stop()
        mVoiceDataSrc = null
    }

    /**
     * 销毁任务
     */
    fun onDestroyTask() {
        Logger.getInstance()
            .log("VoiceAssistantHelper -> ", "PcmSendTask -> onDestroyTask")
        stopDataSrc()
        mCoroutineScope.cancel()
    }
}
