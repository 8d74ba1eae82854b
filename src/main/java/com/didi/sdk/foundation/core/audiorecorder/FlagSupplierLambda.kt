package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Returns serviceConfig.isDebuggable at call time rather than capturing it at construction.
 */
internal class FlagSupplierLambda(private val serviceConfig: AudioRecordServiceConfig):()-> Boolean {
    override fun invoke(): Boolean {
        return serviceConfig.isDebuggable
    }
}
