package com.didi.speech.res.download

import android.content.Context
import android.util.Log
import com.didi.speech.res.config.SpeechResConfig
import com.didi.speech.res.consts.SpeechResMode
import com.didi.speech.res.utils.LogUtils
import com.didi.speech.res.store.ResStore
import com.didi.speech.res.track.SpeechResTrack
import com.didi.speech.res.utils.FileUtils
import com.didi.speech.res.utils.ZipUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.concurrent.Executors

/**
 * Downloads the speech resources that the online config lists, one at a time, when the config
 * allows it: each zip is unpacked in place of the type's folder, and its version is stored so that
 * a version already unpacked is not fetched again.
 */
class DownloadManager private constructor() {

    private lateinit var context: Context
    private val executor = Executors.newSingleThreadExecutor()
    private val downloading = Collections.synchronizedSet(HashSet<String>())

    companion object {
        val instance: DownloadManager by lazy { DownloadManager() }
        const val STATUS_FAILED = 0
        const val STATUS_SUCCESS = 1
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** Downloads every listed resource but the lazy ones, which wait until they are asked for. */
    fun downloadAll() {
        if (!SpeechResConfig.allow()) return
        SpeechResConfig.getDownloadResList().filter { it.mode != SpeechResMode.MODE_LAZY }.forEach { enqueue(it) }
    }

    /** Downloads the listed resource of this type, whatever its mode. */
    fun download(resType: String) {
        if (!SpeechResConfig.allow()) return
        SpeechResConfig.getDownloadResList().firstOrNull { it.resType == resType }?.let { enqueue(it) }
    }

    private fun enqueue(model: DownloadModel) {
        if (model.version <= ResStore.instance.getVersion(model.resType) || !downloading.add(model.resType)) return
        executor.execute {
            val ok = try {
                fetch(model)
            } catch (e: Exception) {
                LogUtils.e("download ${model.resType} failed: " + Log.getStackTraceString(e))
                false
            }
            downloading.remove(model.resType)
            SpeechResTrack.trackDownloadStatus(model.resType, model.version, if (ok) STATUS_SUCCESS else STATUS_FAILED)
        }
    }

    private fun fetch(model: DownloadModel): Boolean {
        val dir = ResStore.instance.getResDir(model.resType)
        val root = dir.parentFile!!
        root.mkdirs()
        val zip = File(root, model.resType + ".zip")
        val unpacked = File(root, model.resType + ".tmp")
        try {
            val connection = URL(model.url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return false
                connection.inputStream.use { input -> zip.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            FileUtils.deleteFile(unpacked)
            if (!ZipUtils.unzip(zip.absolutePath, unpacked.absolutePath)) return false
            FileUtils.deleteFile(dir)
            if (!unpacked.renameTo(dir)) return false
            ResStore.instance.saveVersion(model.resType, model.version)
            LogUtils.i("${model.resType} v${model.version} ready")
            return true
        } finally {
            zip.delete()
            FileUtils.deleteFile(unpacked)
        }
    }
}
