/*
 * Holds event names passed to SpeechTrackUtil.trackEvent.
 */
package com.didi.speech.res.track

object SpeechTrackEvents {

    /**
     * 资源下载状态
     */
    const val TECH_SPEECH_RES_DOWNLOAD_STATUS = "tech_speech_res_download_status"

}
