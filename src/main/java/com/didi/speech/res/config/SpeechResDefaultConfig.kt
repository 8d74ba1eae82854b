/*
 * Holds the settable fallback resource-list JSON read by SpeechResConfig.
 */
package com.didi.speech.res.config

/**
 * 下载模型信息
 */
object SpeechResDefaultConfig {
    private val DEFAULT_RES_LIST = ""

    var defaultResListConfig = DEFAULT_RES_LIST
}
