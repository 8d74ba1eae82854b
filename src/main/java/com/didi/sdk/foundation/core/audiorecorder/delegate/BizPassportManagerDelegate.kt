package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/** Forwards to the passport manager of the current service config (none: signed out). */
class BizPassportManagerDelegate(private val supplier: () -> AudioRecordBizManagers.BizPassportManager?) {

    fun isLogin(): Boolean = supplier()?.isLogin == true

    fun getUserBusinessId(): String? = supplier()?.userBusinessId

    fun getUserId(): String? = supplier()?.userId

    fun getUserToken(): String? = supplier()?.userToken

    fun getUserPhone(): String? = supplier()?.userPhone

    fun registerListener(listener: AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
        supplier()?.registerLoginStateChangedListener(listener)
    }

    fun unregisterListener(listener: AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
        supplier()?.unregisterLoginStateChangedListener(listener)
    }
}
