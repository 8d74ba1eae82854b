/*
 * Keeps the serving recording from starting while the SDK audio collector is capturing. If a
 * remote toggle is on, the mic is off and the collector is recording, voiceCollectIntercept defers
 * the start: it logs, tracks a 0 event and registers a finish callback. That callback tracks a 1
 * event and calls AudioRecordServingCacheManager.startRecord with the same start type. Callers
 * should skip their own start when it returns true.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.safety.onesdk.AudioCollectFinishCallback
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderApi
import com.didi.security.onesdk.OneSdkAudioCollector

object VoiceCollectCheckManager {
    /**
     * 阿波罗开关，控制是否开启onesdk音频采集和服务中录音的互斥逻辑
     */
    private fun getVoiceCollectCheckApolloToggles(): Boolean {
        return ConfigCenter.getInstance().getToggle("hhdriver_voice_collect_check_logic_control", false).isAllow()
    }
    /**
     * 音频采集和服务中录音互斥逻辑
     * Onesdk音频采集中，等待采集结束后，服务中录音才能开始录制
     * @param type: 由哪里发起的录音start
     * @return true：进行了互斥逻辑；false：音频采集和服务中录音之间没有冲突
     */
    fun voiceCollectIntercept(type: String): Boolean {
        // The toggle falls back to false, so by default nothing is intercepted.
        if (!getVoiceCollectCheckApolloToggles()) {
            return false
        }
        // 服务中录音状态为未录制 && onesdk音频采集功能录制中
        if (!AudioRecorderApi.getInstance().isMicOn() && OneSdkAudioCollector.isRecording()) {
            AudioRecorderInitHelper.info(
                "AudioRecordServingCacheManager -> serving not recording && onesdk audio is recording, startRecord delay： $type" +
                    "，wait onesdk audio finish, then start record")

            trackEvent(0)

            OneSdkAudioCollector.registerFinishCallback(AudioCollectFinishCallback {
                startRecordAfterOnesdkFinish(type)
            })
            return true
        }
        return false
    }

    /**
     * onesdk音频采集执行完以后：开启服务中录音
     */
    private fun startRecordAfterOnesdkFinish(type: String) {
        AudioRecorderInitHelper.info(
            "AudioRecordServingCacheManager -> onesdk audio finished, ready start record")
        trackEvent(1)
        AudioRecordServingCacheManager.startRecord(type)
    }

    /**
     * 埋点：onesdk音频采集和服务中录音冲突之间等待检测：上报等待检测期间onesdk状态、切换时onesdk状态
     * @param isFinished: 0：检测到冲突，执行等待检测逻辑；1：检测到onesdk音频采集完成了，继续开启服务中录音
     */
    private fun trackEvent(isFinished: Int) {
        val mps = HashMap<String, Any>()
        mps["voice_collect_finished"] = isFinished
        // Records whether the collector is still recording at the moment of each event: 1 yes, 0
        // no.
        mps["voice_collect_status"] = if (OneSdkAudioCollector.isRecording()) 1 else 0
        EventTracker.getInstance().trackEvent("tech_voice_collect_check", mps)
    }
}
