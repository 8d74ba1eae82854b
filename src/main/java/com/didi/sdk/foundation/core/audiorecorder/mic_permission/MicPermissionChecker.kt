package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.MicPermissionCallbackSetFactory
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.SceneType
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate

/**
 * Checks the mic permission for a scene. A check asks for the permission only while the driver is
 * online or serving an order; a request asks a signed-in driver's page, and its callbacks hear the
 * answer when the page comes back from the system's dialog.
 */
class MicPermissionChecker(
    private val currentActivitySupplier: () -> FragmentActivity?,
    private val passportManager: BizPassportManagerDelegate,
    private val onlineStateManager: BizOnlineStateManagerDelegate,
    private val orderServingManager: BizOrderServingManagerDelegate,
    @Suppress("unused") private val viewService: BizViewServiceDelegate,
) {

    private val pendingCallbacks = MicPermissionCallbackSetFactory()

    fun isMicPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(AudioRecordBizHolder.getAppContext(), Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED

    fun checkMicPermission(@SceneType scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        val granted = isMicPermissionGranted()
        AudioRecordBizHolder.getLogger().log("麦克风权限检查：scene = $scene, granted = $granted")
        if (!granted && (onlineStateManager.isOnline() || orderServingManager.isOrderServing())) {
            requestMicPermission(scene, curPage, callback)
            return
        }
        callback?.onResult(granted)
    }

    fun requestMicPermission(@SceneType scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (isMicPermissionGranted()) {
            callback?.onResult(true)
            return
        }
        val page = curPage ?: currentActivitySupplier()
        if (page == null || page.isFinishing || !passportManager.isLogin()) {
            callback?.onResult(false)
            return
        }
        AudioRecordBizHolder.getLogger().log("麦克风权限申请：scene = $scene")
        callback?.let { pendingCallbacks.add(it) }
        page.lifecycle.addObserver(object : LifecycleEventObserver {
            private var paused = false
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_PAUSE) paused = true
                if ((event == Lifecycle.Event.ON_RESUME && paused) || event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    val granted = isMicPermissionGranted()
                    pendingCallbacks.toList().forEach {
                        pendingCallbacks.remove(it)
                        it.onResult(granted)
                    }
                }
            }
        })
        ActivityCompat.requestPermissions(page, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
    }

    private companion object {
        const val REQUEST_CODE = 0x5ec
    }
}
