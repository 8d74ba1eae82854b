package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Returns serviceConfig.flag at call time rather than capturing it at construction.
 */
internal class FlagSupplierLambda(private val serviceConfig: AudioRecordServiceConfig):()-> Boolean {
    override fun invoke(): Boolean {
        return serviceConfig.flag
    }
}
