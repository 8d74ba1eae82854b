package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/** Forwards to the online state manager of the current service config (none: offline). */
class BizOnlineStateManagerDelegate(private val supplier: () -> AudioRecordBizManagers.BizOnlineStateManager?) {

    fun isOnline(): Boolean = supplier()?.isOnline == true

    fun registerListener(listener: AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
        supplier()?.registerOnlineStateChangedListener(listener)
    }

    fun unregisterListener(listener: AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
        supplier()?.unregisterOnlineStateChangedListener(listener)
    }
}
