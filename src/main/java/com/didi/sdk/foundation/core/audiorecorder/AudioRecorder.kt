package com.didi.sdk.foundation.core.audiorecorder

import android.util.Log

/** The recorder service's log for its helpers: the host's logger once the service is set up. */
object AudioRecorder {

    private val logger = Logger()

    fun getLogger(): Logger = logger

    class Logger {
        fun info(message: String) {
            try {
                AudioRecordBizHolder.getLogger().log(message)
            } catch (e: UninitializedPropertyAccessException) {
                Log.i("AudioRecorder", message)
            }
        }
    }
}
