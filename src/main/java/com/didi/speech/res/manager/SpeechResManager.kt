/*
 * Singleton entry point joining the resource store and the downloader: init sets up the store,
 * then the download manager, then starts downloading all resources. Each getter reads a type's
 * resource from the store and requests that type's download when its file is absent.
 */
package com.didi.speech.res.manager

import android.content.Context
import com.didi.speech.res.download.DownloadManager
import com.didi.speech.res.utils.LogUtils
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.ResStore
import com.didi.speech.res.store.TTSRes
import java.io.File

/**
 * Reachable only through instance, which is created once, and Kotlin's default lazy is
 * thread-safe.
 */
class SpeechResManager private constructor() {

    private lateinit var context: Context

    companion object {
        @JvmStatic
        val instance: SpeechResManager by lazy { SpeechResManager() }
    }

    fun init(context: Context) {
        // Keeps the application context, so no activity is held.
        this.context = context.applicationContext
        LogUtils.setDebug(true)

        // 1. init res store
        ResStore.instance.init(context)
        LogUtils.i("speech res init")
        // 2. init download manager and start downloading
        DownloadManager.instance.init(context)
        DownloadManager.instance.downloadAll()
    }


    fun getTTSRes(resType: String, needDownload: Boolean = true): TTSRes {
        val startTime = System.currentTimeMillis()
        val res = ResStore.instance.getTTSRes(resType)
        // A missing file triggers a download only when needDownload is true, and the same resource
        // is returned either way, so its path may not exist yet.
        if (!File(res.path).exists() && needDownload) {
            // 下载
            DownloadManager.instance.download(resType)
        }
        val endTime = System.currentTimeMillis()
        LogUtils.i("$resType: get tts res cost:${endTime - startTime}")
        return res
    }

    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val startTime = System.currentTimeMillis()
        val res = ResStore.instance.getAssistantRes(resType)
        if (!File(res.path).exists() && needDownload) {
            // 下载
            DownloadManager.instance.download(resType)
        }
        val endTime = System.currentTimeMillis()
        LogUtils.i("$resType: get assistant res cost:${endTime - startTime}")
        return res
    }
}
