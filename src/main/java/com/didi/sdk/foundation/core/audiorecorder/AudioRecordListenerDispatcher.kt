package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate

/**
 * Keeps the service's listeners and tells them of the recording; hears the host's login, online
 * and order changes once (doInit) and hands them on to the service's own listeners.
 */
class AudioRecordListenerDispatcher(
    private val passportManagerSupplier: () -> BizPassportManagerDelegate,
    private val onlineStateManagerSupplier: () -> BizOnlineStateManagerDelegate,
    private val orderServingManagerSupplier: () -> BizOrderServingManagerDelegate,
    private val ttsServiceSupplier: () -> BizTtsServiceDelegate,
) {

    private val durationListeners = DurationListenerSetFactory()
    private val stateListeners = StateListenerSetFactory()
    private val errorListeners = ErrorListenerSetFactory()
    private val uploadListeners = UploadListenerSetFactory()
    private val loginListeners = LoginListenerSetFactory()
    private val onlineListeners = OnlineListenerSetFactory()
    private val orderListeners = OrderListenerSetFactory()

    private val loginListener = LoginStateChangedListener { isLogin -> loginListeners.forEach { it.onLoginStateChanged(isLogin) } }
    private val onlineListener = OnlineStateChangedListener { isOnline -> onlineListeners.forEach { it.onOnlineStateChanged(isOnline) } }
    private val orderListener = OrderOrStateChangedListener { order -> orderListeners.forEach { it.onOrderOrStateChanged(order) } }

    fun doInit() {
        passportManagerSupplier().registerListener(loginListener)
        onlineStateManagerSupplier().registerListener(onlineListener)
        orderServingManagerSupplier().registerListener(orderListener)
    }

    fun reset() {
        passportManagerSupplier().unregisterListener(loginListener)
        onlineStateManagerSupplier().unregisterListener(onlineListener)
        orderServingManagerSupplier().unregisterListener(orderListener)
    }

    fun registerRecordDurationListener(listener: AudioRecordDurationListener) { durationListeners.add(listener) }
    fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) { durationListeners.remove(listener) }
    fun registerRecordStateListener(listener: AudioRecordStateListener) { stateListeners.add(listener) }
    fun unregisterRecordStateListener(listener: AudioRecordStateListener) { stateListeners.remove(listener) }
    fun registerRecordErrorListener(listener: AudioRecordErrorListener) { errorListeners.add(listener) }
    fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) { errorListeners.remove(listener) }
    fun registerRecordUploadListener(listener: AudioRecordUploadListener) { uploadListeners.add(listener) }
    fun unregisterRecordUploadListener(listener: AudioRecordUploadListener) { uploadListeners.remove(listener) }

    fun registerLoginStateChangedListener(listener: LoginStateChangedListener) { loginListeners.add(listener) }
    fun registerOnlineStateChangedListener(listener: OnlineStateChangedListener) { onlineListeners.add(listener) }
    fun registerOrderOrStateChangedListener(listener: OrderOrStateChangedListener) { orderListeners.add(listener) }

    fun dispatchStart() = stateListeners.forEach { it.onRecordStart() }
    fun dispatchResume() = stateListeners.forEach { it.onRecordResume() }
    fun dispatchPause() = stateListeners.forEach { it.onRecordPause() }
    fun dispatchStop() = stateListeners.forEach { it.onRecordStop() }
    fun dispatchDuration(durationInMillis: Long) = durationListeners.forEach { it.onRecordDuration(durationInMillis) }
    fun dispatchError(errorCode: Int) = errorListeners.forEach { it.onRecordError(errorCode) }
    fun dispatchUploaded(path: String, success: Boolean) = uploadListeners.forEach {
        if (success) it.onUploadSuccess(path) else it.onUploadFailure(path)
    }

}
