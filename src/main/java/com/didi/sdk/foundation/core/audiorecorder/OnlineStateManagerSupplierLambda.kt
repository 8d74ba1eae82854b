/*
 * Supplies the online state manager from the service's config, looked up again on every call
 * rather than captured once.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager

internal class OnlineStateManagerSupplierLambda(private val service: AudioRecordServiceProviderImpl):()->BizOnlineStateManager? {
    override fun invoke(): BizOnlineStateManager? {
        // Yields null when serviceConfig or its bizManagers is null.
        return service.serviceConfig?.bizManagers?.onlineStateManager
    }
}
