package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig

/** Forwards events to the tracker of the current service config. */
class BizEventTrackerDelegate(private val supplier: () -> AudioRecordBizManagers.BizEventTracker?) {

    private var context: Context? = null
    private var appContext: Context? = null
    private var config: AudioRecordConfig? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun setAppContext(context: Context) {
        this.appContext = context.applicationContext ?: context
    }

    fun configure(config: AudioRecordConfig) {
        this.config = config
    }

    fun trackEvent(eventId: String, params: Map<String, Any> = emptyMap()) {
        supplier()?.trackEvent(eventId, params)
    }
}
