package com.didi.speech.res.download

import com.didi.speech.res.consts.SpeechResMode

/**
 * One speech resource as the online resList config lists it: a zip at url, unpacked under its
 * type; mode is one of SpeechResMode.
 */
data class DownloadModel(
    val resType: String = "",
    val version: Int = 0,
    val url: String = "",
    val mode: Int = SpeechResMode.MODE_DEFAULT
)
