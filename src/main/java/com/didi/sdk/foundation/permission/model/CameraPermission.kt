/*
 * Defines the camera permission for three scenes (face verification, H5 photo taking and code
 * scanning), each an anonymous Permission that asks for CAMERA under request code 3 and names
 * CameraPermission as its checker class. Only the face verification scene is non-compulsive. The
 * overridden AbsPermission hooks show the camera rationale window, track a grant or denial, and on
 * denial offer a dialog that either reports the denial or sends the user to the settings page. One
 * lazily built instance is reached through get().
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.KFPermissionConstants
import com.didi.sdk.foundation.permission.PermissionResources
import com.didi.sdk.foundation.permission.R

internal class CameraPermission :
    AbsPermission(),
    PermissionServiceProvider.CameraPermission {
    /**
     * Each call builds a new anonymous object, so two results of this getter are never the same
     * instance even though their values match.
     */
    override fun getOnFaceVerify(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission {
        override fun getString() = arrayOf(Manifest.permission.CAMERA)

        override fun getDesc() = "相机"

        override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java

        // All three scenes share request code 3, so the scene value, not the request code, tells
        // them apart.
        override fun getRequestCode() = 3

        override fun isCompulsive() = false

        override fun getScene() = SCENE_FACE_VERITY

        override fun checkOnPageStarted() = false
    }

    override fun getOnH5TakePic(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission {

        override fun getString() = arrayOf(Manifest.permission.CAMERA)

        override fun getDesc() = "相机"

        override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java

        override fun getRequestCode() = 3

        // Unlike face verification, H5 photo taking and scanning are marked compulsive.
        override fun isCompulsive() = true

        override fun getScene() = SCENE_H5_TAKE_PIC

        override fun checkOnPageStarted() = false
    }

    override fun getOnScanCode(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission {

        override fun getString() = arrayOf(Manifest.permission.CAMERA)

        override fun getDesc() = "相机"

        override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java

        override fun getRequestCode() = 3

        override fun isCompulsive() = true

        override fun getScene() = SCENE_SCAN_CODE

        override fun checkOnPageStarted() = false
    }

    /**
     * The permission argument is not read, so every scene gets the same camera title and content.
     */
    override fun performShowPermissionRequestDesc(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission
    ) {
        showPermissionRequestDesc(
            activity,
            KFPermissionConstants.getCameraWindowTitle(),
            KFPermissionConstants.getCameraWindowContent()
        )
    }

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // 跟踪事件：权限授予
        PermissionTracker.getInstance().trackGranted(1, permission)
        // With a null callback the grant is only tracked and nobody is told.
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // 跟踪事件：权限拒绝
        PermissionTracker.getInstance()
            .trackDenied(1, permission)
        // The dialog has two exits: "not_open" reports denial to the caller, and "go_open" hands
        // the caller to the settings page rather than calling onDenied here.
        showDialog(
            activity, KFPermissionConstants.getCameraDialogTitle(),
            KFPermissionConstants.getCameraDialogContent(), PermissionResources.getString(R.string.not_open), { callback?.onPermissionDenied(permission) },
            PermissionResources.getString(R.string.go_open), { goToPermissionSettingsPage(activity, permission, callback) }
        )
    }

    companion object {
        /**
         * These values are what each scene's getScene returns.
         */
        const val SCENE_FACE_VERITY = 0
        const val SCENE_H5_TAKE_PIC = 1
        const val SCENE_SCAN_CODE = 2

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to get() still yield
         * one instance.
         */
        private val instance: CameraPermission by lazy { CameraPermission() }

        @JvmStatic
        fun get(): CameraPermission = instance
    }
}
