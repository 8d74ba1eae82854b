package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/** Forwards uploads to the uploader of the current service config (none: the upload fails). */
class BizAudioUploaderDelegate(private val supplier: () -> AudioRecordBizManagers.BizAudioUploader?) {

    fun upload(path: String, params: Map<String, Any>, callback: AudioRecordBizManagers.BizAudioUploader.Callback) {
        val uploader = supplier()
        if (uploader == null) {
            callback.onFailure()
            return
        }
        uploader.upload(path, params, callback)
    }
}
