package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/** Forwards to the order serving manager of the current service config (none: no order). */
class BizOrderServingManagerDelegate(private val supplier: () -> AudioRecordBizManagers.BizOrderServingManager?) {

    fun isOrderServing(): Boolean = supplier()?.isOrderServing == true

    fun getServingOrder(): AudioRecordBizManagers.BizOrderServingManager.BizOrder? = supplier()?.servingOrder

    fun registerListener(listener: AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
        supplier()?.registerOrderOrStateChangedListener(listener)
    }

    fun unregisterListener(listener: AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
        supplier()?.unregisterOrderOrStateChangedListener(listener)
    }
}
