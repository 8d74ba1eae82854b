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
 * The camera for the code scanner.
 */
class ScanCodePermission private constructor() : AbsPermission(), PermissionServiceProvider.PermissionStore {

    companion object {
        private val shared: ScanCodePermission by lazy { ScanCodePermission() }

        @JvmStatic
        fun getInstance(): ScanCodePermission = shared
    }

    override fun getOnScanCode(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission {
        override fun getString() = arrayOf(Manifest.permission.CAMERA)

        override fun getDesc() = PermissionResources.getString(R.string.permission_desc_camera)

        override fun getCheckerClz(): Class<ScanCodePermission> = ScanCodePermission::class.java

        override fun getRequestCode() = PermissionManager.REQUEST_CODE_CAMERA

        override fun isCompulsive() = true

        override fun getScene() = 0

        override fun checkOnPageStarted() = true
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showPermissionRequestDesc(activity, KFPermissionConstants.getCameraWindowTitle(), KFPermissionConstants.getCameraWindowContent())
    }

    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionTracker.getInstance().trackGranted(2, permission)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionTracker.getInstance().trackDenied(2, permission)
        showDialog(
            activity, KFPermissionConstants.getCameraDialogTitle(), KFPermissionConstants.getCameraDialogContent(),
            PermissionResources.getString(R.string.not_open), { callback?.onPermissionDenied(permission) },
            PermissionResources.getString(R.string.go_open), { goToPermissionSettingsPage(activity, permission, callback) }
        )
    }
}
