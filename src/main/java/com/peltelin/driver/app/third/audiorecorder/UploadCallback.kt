/*
 * Passes network upload results on to the SDK's upload callback: a received response goes through
 * unchanged, and an error becomes a bare failure.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * With a null listener, both responses and errors are dropped.
 */
class UploadCallback(private val listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.Callback?) : NetRequestCallback<AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse> {
    override fun onReceiveResponse(id: String?, result: AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse) {
        listener?.onResponse(result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // The request id and error response are not forwarded.
        listener?.onFailure()
    }
}
