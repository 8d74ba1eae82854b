package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Reads serviceConfig.appContext on every call, so the supplier reflects the config's current value.
 */
internal class ContextSupplierLambda(private val serviceConfig: AudioRecordServiceConfig):()-> Context {
    override fun invoke(): Context {
       return serviceConfig.appContext
    }
}
