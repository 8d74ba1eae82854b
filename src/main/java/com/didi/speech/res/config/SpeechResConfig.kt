/*
 * Reads the remote config entry for speech resource downloads: whether downloading is allowed,
 * whether tracking is on, and the list of resources to fetch as DownloadModel objects. If the list
 * param is absent, SpeechResDefaultConfig.defaultResListConfig is used instead, and empty or
 * unparsable JSON gives an empty list rather than an error.
 */
package com.didi.speech.res.config

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.didi.speech.res.utils.JsonUtils
import com.didi.speech.res.utils.LogUtils
import com.didi.speech.res.utils.SpeechConfigUtil
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 语音资源线上配置
 */
object SpeechResConfig {

    private val SPEECH_RES_CONFIG = "Android_detect_res_download"
    private val KEY_RES_LIST = "resList"
    private val KEY_ENABLE_TRACK = "resEnableTrack"

    /**
     * 是否开启下载
     */
    fun allow(): Boolean {
        return SpeechConfigUtil.allow(SPEECH_RES_CONFIG)
    }

    /**
     * Returns true only when the param equals 1, so any other number turns tracking off; the value
     * must be numeric for the cast to succeed.
     */
    fun enableTrack(): Boolean {
        //默认开启埋点
        val enable = (SpeechConfigUtil.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1) as Number).toInt()
        return enable == 1
    }

    /**
     * 需下载的资源列表
     */
    fun getDownloadResList(): List<DownloadModel> {
        val rule = SpeechConfigUtil.getParam(SPEECH_RES_CONFIG, KEY_RES_LIST, SpeechResDefaultConfig.defaultResListConfig) as String
        // The anonymous TypeToken subclass keeps the generic List<DownloadModel> type at runtime
        // so JsonUtils can build typed elements.
        val configType = object : TypeToken<List<DownloadModel>>() {

        }.type
        val list = convertJSON<DownloadModel>(rule, configType)
        LogUtils.i("download res list:$list")
        return list
    }

    private fun <T> convertJSON(json: String, configType: Type): List<T> {
        var list: MutableList<T>? = null
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        // Any Throwable from parsing is logged and swallowed, so callers get an empty list
        // instead.
        try {
            list = JsonUtils.fromJson(json, configType)
        } catch (throwable: Throwable) {
            LogUtils.e("config json error:" + Log.getStackTraceString(throwable))
        }
        return if (list != null) {
            list
        } else {
            ArrayList<T>()
        }
    }
}
