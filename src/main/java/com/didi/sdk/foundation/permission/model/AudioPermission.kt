package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.KFPermissionConstants
import com.didi.sdk.foundation.permission.PermissionManager
import com.didi.sdk.foundation.permission.PermissionResources
import com.didi.sdk.foundation.permission.R

/**
 * The microphone for recording during a trip.
 */
class AudioPermission private constructor() : AbsPermission(), PermissionServiceProvider.PermissionPage {

    companion object {
        private val shared: AudioPermission by lazy { AudioPermission() }

        @JvmStatic
        fun getInstance(): AudioPermission = shared
    }

    override fun getOnRecord(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission {
        override fun getString() = arrayOf(Manifest.permission.RECORD_AUDIO)

        override fun getDesc() = PermissionResources.getString(R.string.permission_desc_mic)

        override fun getCheckerClz(): Class<AudioPermission> = AudioPermission::class.java

        override fun getRequestCode() = PermissionManager.REQUEST_CODE_AUDIO_RECORD

        override fun isCompulsive() = false

        override fun getScene() = 0

        override fun checkOnPageStarted() = true
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showPermissionRequestDesc(activity, KFPermissionConstants.getMicWindowTitle(), KFPermissionConstants.getMicWindowContent())
    }

    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionTracker.getInstance().trackGranted(6, permission)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionTracker.getInstance().trackDenied(6, permission)
        showDialog(
            activity, KFPermissionConstants.getMicDialogTitle(), KFPermissionConstants.getMicDialogContentForTrip(),
            PermissionResources.getString(R.string.not_open), { callback?.onPermissionDenied(permission) },
            PermissionResources.getString(R.string.go_open), { goToPermissionSettingsPage(activity, permission, callback) }
        )
    }
}
