package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/** Forwards to the logger of the current service config (none: the message is dropped). */
class BizLoggerDelegate(private val supplier: () -> AudioRecordBizManagers.BizLogger?) {

    fun log(message: String) {
        supplier()?.log(message)
    }
}
