/*
 * Returns the TTS service found in the service's config, read anew whenever the supplier is
 * invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService

internal class TtsServiceSupplierLambda(private val service: AudioRecordServiceProviderImpl):()-> TtsService? {
    override fun invoke(): TtsService? {
        // Null if serviceConfig or bizManagers is null.
        return service.serviceConfig?.bizManagers?.ttsService
    }
}
