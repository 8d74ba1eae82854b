package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.audiorecorder.RecorderConfig
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorderImpl
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import java.io.File

/**
 * Runs the recording over the recorder kit: start (for a duration, 0 without end), pause, stop,
 * slices; tells the service's listeners; uploads each finished file and deletes it once the upload
 * is taken. A sign-out or going offline ends the recording.
 */
class AudioRecorderController(
    private val permissionChecker: MicPermissionChecker,
    private val passportManager: BizPassportManagerDelegate,
    private val onlineStateManager: BizOnlineStateManagerDelegate,
    private val orderServingManager: BizOrderServingManagerDelegate,
    @Suppress("unused") private val ttsService: BizTtsServiceDelegate,
) {

    private var recorder: AudioRecorderImpl? = null

    @Volatile
    private var targetDurationInMillis = 0L

    @Volatile
    private var paused = false

    private val listener = object : AudioRecorder.Listener {
        override fun onStart() = AudioRecordBizHolder.getListenerDispatcher().dispatchStart()
        override fun onResume() = AudioRecordBizHolder.getListenerDispatcher().dispatchResume()
        override fun onPause() = AudioRecordBizHolder.getListenerDispatcher().dispatchPause()
        override fun onStop() = AudioRecordBizHolder.getListenerDispatcher().dispatchStop()
    }

    private val loginListener = LoginStateChangedListener { isLogin -> if (!isLogin) stop() }

    private val onlineListener = OnlineStateChangedListener { isOnline -> if (!isOnline && !orderServingManager.isOrderServing()) stop() }

    fun prepare() {
        val context = AudioRecordBizHolder.getAppContext()
        val impl = recorder ?: AudioRecorderImpl(context, File(context.filesDir, DIR_NAME).absolutePath).also { recorder = it }
        impl.update(
            RecorderConfig(), SCENE_ALIAS, false, AudioRecordBizHolder.getRecordConfig().recordDir,
            File(context.cacheDir, LOG_DIR_NAME).absolutePath
        )
        impl.setListener(listener)
        impl.setTimerCallback { elapsed ->
            AudioRecordBizHolder.getListenerDispatcher().dispatchDuration(elapsed.toLong())
            val target = targetDurationInMillis
            if (target > 0 && elapsed >= target) stop()
        }
        impl.setErrorCallback { code -> AudioRecordBizHolder.getListenerDispatcher().dispatchError(code) }
        impl.setFileCallback(object : AudioRecorder.FileCallback {
            override fun onFileReady(path: String) = upload(path)
            override fun onFileSaved(path: String) = upload(path)
        })
        val dispatcher = AudioRecordBizHolder.getListenerDispatcher()
        dispatcher.registerLoginStateChangedListener(loginListener)
        dispatcher.registerOnlineStateChangedListener(onlineListener)
    }

    fun deInit() {
        val impl = recorder ?: return
        impl.setListener(null)
        impl.setTimerCallback(null)
        impl.setFileCallback(null)
        impl.stop()
        paused = false
    }

    fun isRecording(): Boolean = recorder?.isRecording == true

    fun start(durationInMillis: Long) {
        val impl = recorder ?: return
        if (impl.isRecording) return
        AudioRecordBizHolder.getLogger().log("开始录音：duration = $durationInMillis, paused = $paused")
        if (paused) {
            // A resume keeps the target of the recording it goes on with.
            impl.reset()
        } else {
            targetDurationInMillis = durationInMillis
            impl.startRecord()
        }
        paused = false
    }

    fun pause() {
        val impl = recorder ?: return
        if (!impl.isRecording) return
        paused = true
        impl.release()
    }

    fun stop() {
        val impl = recorder ?: return
        if (paused && !impl.isRecording) {
            paused = false
            AudioRecordBizHolder.getListenerDispatcher().dispatchStop()
            return
        }
        impl.stop()
    }

    /** Ends the current file as a slice (uploaded) while the recording goes on. */
    fun flushAudio() {
        recorder?.flush()
    }

    /** Uploads the finished files left in the record dir (the one being written stays). */
    fun sliceAudioFile() {
        val impl = recorder ?: return
        val dir = impl.cacheDir ?: impl.defaultDir
        val files = dir.listFiles { f -> f.isFile && f.length() > 0 }?.sortedBy { it.lastModified() } ?: return
        val finished = if (impl.isRecording) files.dropLast(1) else files
        finished.forEach { upload(it.absolutePath) }
    }

    private fun upload(path: String) {
        val params = HashMap<String, Any>()
        orderServingManager.getServingOrder()?.id?.let { params["order_id"] = it }
        passportManager.getUserId()?.let { params["uid"] = it }
        AudioRecordBizHolder.getUploadService().upload(path, params, object : BizAudioUploader.Callback {
            override fun onResponse(response: BizAudioUploader.UploadResponse) {
                val taken = response.errno == 0
                if (taken) File(path).delete()
                AudioRecordBizHolder.getLogger().log("录音上传：$path, errno = ${response.errno}")
                AudioRecordBizHolder.getListenerDispatcher().dispatchUploaded(path, taken)
            }

            override fun onFailure() {
                AudioRecordBizHolder.getListenerDispatcher().dispatchUploaded(path, false)
            }
        })
    }

    private companion object {
        const val SCENE_ALIAS = "record_in_trip"
        const val DIR_NAME = "audio_record"
        const val LOG_DIR_NAME = "audio_record_log"
    }
}
