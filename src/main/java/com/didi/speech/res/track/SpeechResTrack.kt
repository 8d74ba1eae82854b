/*
 * Sends one download-status event carrying resource type, version and status, only while
 * SpeechResConfig.enableTrack() is true, which is read again on every call.
 */
package com.didi.speech.res.track

import com.didi.speech.res.utils.SpeechTrackUtil
import com.didi.speech.res.config.SpeechResConfig
import java.util.HashMap

/**
 * 资源下载埋点
 */
object SpeechResTrack {

    fun trackDownloadStatus(resType: String, version: Int, downloadStatus: Int) {
        if (!SpeechResConfig.enableTrack()) {
            return
        }
        val map = HashMap<String, Any>()
        map["res_type"] = resType
        map["res_version"] = version
        map["download_status"] = downloadStatus
        SpeechTrackUtil.trackEvent(SpeechTrackEvents.TECH_SPEECH_RES_DOWNLOAD_STATUS, map)
    }


}
