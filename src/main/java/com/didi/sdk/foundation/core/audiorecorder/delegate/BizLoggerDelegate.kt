package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.util.Log
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/** Forwards to the logger of the current service config (none: the message is dropped). */
class BizLoggerDelegate(private val supplier: () -> AudioRecordBizManagers.BizLogger?) {

    fun log(message: String) {
        supplier()?.log(message)
    }

    fun log(message: String, t: Throwable?) {
        log(message + "\n" + Log.getStackTraceString(t))
    }
}
