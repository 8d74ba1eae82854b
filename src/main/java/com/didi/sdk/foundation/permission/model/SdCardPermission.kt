/*
 * Handles the storage permission on top of AbsPermission's request flow: it gives the texts shown
 * before the request, and on a result it records the outcome with PermissionTracker and then tells
 * the caller's callback. On denial it also shows a dialog whose positive button leads to the
 * settings page. Two Permission descriptors both ask for WRITE_EXTERNAL_STORAGE and differ only in
 * scene and checkOnPageStarted. One lazily built instance is shared through getInstance.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.KFPermissionConstants
import com.didi.sdk.foundation.permission.PermissionResources
import com.didi.sdk.foundation.permission.R

class SdCardPermission : AbsPermission(), PermissionServiceProvider.SdCardPermission {

    companion object {
        //需要使用存储权限场景
        const val SCENE_SAVE_IMAGE = 0 // 保存图片
        const val SCENE_SCAN_QR_CODE = 1 // 扫描二维码

        /**
         * Kotlin's default lazy is synchronized, so the first getInstance call from any thread
         * builds the single instance and later calls reuse it.
         */
        private val sInstance = lazy {
            SdCardPermission()
        }

        @JvmStatic
        fun getInstance(): SdCardPermission {
            return sInstance.value
        }
    }


    override fun performShowPermissionRequestDesc(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission
    ) {
        // The same texts whichever Permission is passed in.
        showPermissionRequestDesc(activity, KFPermissionConstants.getStorageWindowTitle(), KFPermissionConstants.getStorageWindowContent())
    }

    /**
     * 权限被授予之后的操作
     */
    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // Tracking runs even when callback is null, since only the callback call is null-guarded.
        PermissionTracker.getInstance().trackGranted(4, permission)
        callback?.onPermissionGranted(permission)
    }

    /**
     * 权限被拒绝之后的操作
     */
    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // The caller is told of the denial before the dialog appears, so it cannot wait on the
        // user's dialog choice.
        PermissionTracker.getInstance().trackDenied(4, permission)
        callback?.onPermissionDenied(permission)
        // Only the positive button has an action, and it passes the same permission and callback
        // to goToPermissionSettingsPage.
        showDialog(
            activity,
            KFPermissionConstants.getStorageDialogTitle(),
            KFPermissionConstants.getStorageDialogContent(),
            PermissionResources.getString(R.string.not_open),
            positiveBtn = PermissionResources.getString(R.string.go_open),
            positiveClick = {
                goToPermissionSettingsPage(activity, permission, callback)
            }
        )
    }

    /**
     * With an expression body, each call returns a new anonymous object rather than a cached one.
     */
    override fun getOnH5TakePic(): PermissionServiceProvider.Permission = object: PermissionServiceProvider.Permission {

        override fun getString(): Array<String> {
            return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        override fun getDesc(): String {
            return "存储"
        }

        override fun isCompulsive(): Boolean {
            return false
        }

        // Both descriptors name this class as their checker.
        override fun getCheckerClz(): Class<SdCardPermission> {
            return SdCardPermission::class.java
        }

        override fun getRequestCode(): Int {
            return 5
        }

        override fun checkOnPageStarted(): Boolean {
            return false
        }

        override fun getScene(): Int {
            return SdCardPermission.SCENE_SAVE_IMAGE
        }
    }

    /**
     * This shares the permission string and request code 5 with getOnH5TakePic, so the request
     * code alone cannot tell the two apart. Only scene and checkOnPageStarted (true here) differ.
     */
    override fun getOnScanQrCode(): PermissionServiceProvider.Permission = object: PermissionServiceProvider.Permission {

        override fun getString(): Array<String> {
            return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        override fun getDesc(): String {
            return "存储"
        }

        override fun isCompulsive(): Boolean {
            return false
        }

        override fun getCheckerClz(): Class<SdCardPermission> {
            return SdCardPermission::class.java
        }

        override fun getRequestCode(): Int {
            return 5
        }

        override fun checkOnPageStarted(): Boolean {
            return true
        }

        override fun getScene(): Int {
            return SdCardPermission.SCENE_SCAN_QR_CODE
        }
    }
}
