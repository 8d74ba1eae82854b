/*
 * Describes the READ_PHONE_STATE permission to the permission service and reacts to the user's
 * answer. The descriptor from getOnH5Take is not compulsive, uses request code 6 and scene 0, and
 * names this class as its checker. On grant it logs the result, hides the request explanation and
 * notifies the callback. On denial it logs the result, notifies the callback, then shows a dialog
 * that offers the settings page. One lazily built instance is shared through get().
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.PermissionResources
import com.didi.sdk.foundation.permission.R

/**
 * 读取设备信息（READ_PHONE_STATE）
 */
class PhoneInfoPermission: AbsPermission(), PermissionServiceProvider.PhoneInfoPermission {

    companion object {
        const val H5_TAKE = 0

        /**
         * Built on the first get() call; Kotlin's default lazy is synchronized, so concurrent
         * first calls still share one object.
         */
        private val instance:PhoneInfoPermission by lazy { PhoneInfoPermission() }

        @JvmStatic
        fun get(): PhoneInfoPermission = instance
    }


    /**
     * The expression body creates a new anonymous descriptor on every call, so two calls never
     * return the same reference.
     */
    override fun getOnH5Take(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission {
        override fun getString(): Array<String>? {
            return arrayOf(Manifest.permission.READ_PHONE_STATE)
        }

        override fun getCheckerClz(): Class<*>? {
            return PhoneInfoPermission::class.java
        }

        override fun isCompulsive(): Boolean {
            return false
        }

        override fun getRequestCode(): Int {
            return 6
        }

        override fun getDesc(): String? {
            return "读取设备信息"
        }

        override fun getScene(): Int {
            return 0
        }

        override fun checkOnPageStarted(): Boolean {
            return false
        }
    }

    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // Grant and denial use the same tracker code 3, so both events are logged under one key.
        PermissionTracker.getInstance().trackGranted(3,permission)
        // Removes the explanation that performShowPermissionRequestDesc put up while the request
        // was pending.
        hidePermissionRequestDesc(activity)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionTracker.getInstance().trackDenied(3,permission)
        // The caller hears of the denial before the dialog appears, whatever the user then taps.
        callback?.onPermissionDenied(permission)
        var title:String
        var desc:String
        if (permission.scene==0) {
            title = PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
            desc = PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        }else{
            title = PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
            desc = PermissionResources.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        }
        // Only the positive button gets an action, which opens the settings page with the same
        // permission and callback.
        showDialog(activity,title,desc,PermissionResources.getString(R.string.not_open),positiveBtn = PermissionResources.getString(R.string.go_open),positiveClick = { goToPermissionSettingsPage(activity, permission, callback) })

    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        var desc:String
        if (permission.scene==0){
            desc = "设备权限使用说明"
        }else{
            desc = "设备权限使用说明"
        }
        showPermissionRequestDesc(activity,desc,"用于检测您的设备是否被盗，保障人车一致和账号安全")
    }
}
