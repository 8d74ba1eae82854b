/*
 * Supplies the passport manager from the service's config, so a config set later is still seen by
 * callers.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager

internal class PassportManagerSupplierLambda(private val service: AudioRecordServiceProviderImpl):()-> BizPassportManager? {
    override fun invoke(): BizPassportManager? {
        // Null when either serviceConfig or bizManagers is null.
        return service.serviceConfig?.bizManagers?.passportManager
    }
}
