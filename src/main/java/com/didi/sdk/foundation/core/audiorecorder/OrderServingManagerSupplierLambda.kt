/*
 * Hands out the order serving manager held in the service's config, looking it up again at each
 * invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager

internal class OrderServingManagerSupplierLambda(private val service: AudioRecordServiceProviderImpl):()-> BizOrderServingManager? {
    override fun invoke(): BizOrderServingManager? {
        // The safe calls make the result null whenever serviceConfig or bizManagers is missing.
        return service.serviceConfig?.bizManagers?.orderServingManager
    }
}
