package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.audiorecorder.helper.recorder.modules.FileWriter
import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.ServingOrder
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import java.io.File

/**
 * The recorder service as the recorder kit's context (`recorder.RecorderAdapter`) reads it: the
 * settings and business managers that the service's init left in [AudioRecordBizHolder], with
 * the app's version, device and city.
 */
object AudioRecordServiceHolder {

    @JvmField
    var config: Config = Config()

    open class Config {
        fun isDebug(): Boolean = AudioRecordBizHolder.isDebuggable()

        fun getContext(): Context = AudioRecordBizHolder.getAppContext()

        fun getRecordSettings(): RecordSettings {
            val dir = AudioRecordBizHolder.getRecordConfig().recordDir
            return RecordSettings(if (dir != null) File(dir) else File(getContext().filesDir, DEFAULT_DIR))
        }

        fun getUserId(): String? = AudioRecordBizHolder.getUserId()

        fun getToken(): String? = AudioRecordBizHolder.getUserToken()

        fun getCityId(): String? = LocationProvider.getInstance().cityId

        fun getAppVersion(): String? = AccessKeyProvider.getInstance().appVersion

        fun getDeviceId(): String? = DeviceInfo.getInstance().deviceId

        /** In service while an order is served. */
        fun isInService(): Boolean = AudioRecordBizHolder.isOrderServing()

        fun getServingOrder(): ServingOrder? = AudioRecordBizHolder.isServingOrder()

        fun getLogger(): BizLoggerDelegate = AudioRecordBizHolder.getLogger()

        fun getAudioUploader(): BizAudioUploaderDelegate = AudioRecordBizHolder.getUploadService()
    }

    /**
     * What the recorder writes: the mic's 16-bit mono PCM (the codec hands it on unencoded), in
     * files without an end of their own.
     */
    class RecordSettings(private val recordDir: File) {
        fun getRecordDir(): File = recordDir

        fun getSampleRate(): Int = PcmRecorder.SAMPLE_RATE

        fun getBitRate(): Int = PcmRecorder.SAMPLE_RATE * 16

        fun getMaxDuration(): Long = 0L

        fun getAudioFormat(): String = "pcm"

        fun getFileSuffix(): String = FileWriter.SUFFIX
    }

    private const val DEFAULT_DIR = "audio_record"
}
