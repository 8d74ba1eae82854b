/*
 * Supplies the calendar-specific parts of the permission flow on top of AbsPermission, through one
 * lazily created shared instance. When a request is granted or denied, the handlers first record
 * the result with PermissionTracker under the value 5. A grant is passed straight to the callback.
 * A denial opens a dialog whose two buttons either report the denial or lead to the settings page.
 * getDefault describes the request itself: WRITE_CALENDAR, request code 7, the default scene, and
 * marked compulsive.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.PermissionResources
import com.didi.sdk.foundation.permission.R

class CalendarPermission : AbsPermission(),
        PermissionServiceProvider.CalendarPermission {
    companion object {
        /**
         * Kotlin's lazy builds the instance on the first getInstance call and synchronizes that
         * first creation by default, so every caller shares one object.
         */
        private val sInstance by lazy {
            CalendarPermission()
        }

        @JvmStatic
        fun getInstance(): CalendarPermission {
            return sInstance
        }

        const val SCENE_DEFAULT = 0
    }

    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionTracker.getInstance().trackGranted(5, permission)
        // The callback may be null; in that case the grant is only tracked.
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionTracker.getInstance().trackDenied(5, permission)
        // Ask the user to open the permission; declining reports the denial to the callback
        showDialog(activity, PermissionResources.getString(R.string.kf_calendar_permission_tips_dialog_title),
                PermissionResources.getString(R.string.kf_calendar_permission_tips_dialog_content),
                PermissionResources.getString(R.string.not_open),
                {
                    // Choosing not to open only reports the denial and requests nothing more.
                    callback?.onPermissionDenied(permission)
                },
                PermissionResources.getString(R.string.go_open),
                {
                    // The callback is passed along, so any result after the settings page is left
                    // to goToPermissionSettingsPage.
                    goToPermissionSettingsPage(activity, permission, callback)
                })
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        // The same texts whichever Permission is passed in.
        showPermissionRequestDesc(activity, PermissionResources.getString(R.string.kf_calendar_permission_tips_window_title),
                PermissionResources.getString(R.string.kf_calendar_permission_tips_window_content))
    }

    override fun getDefault(): PermissionServiceProvider.Permission {
        // Each call builds a new anonymous Permission, whose getCheckerClz points back to
        // CalendarPermission.
        return object : PermissionServiceProvider.Permission {
            override fun getString(): Array<String> {
                return arrayOf(Manifest.permission.WRITE_CALENDAR)
            }

            override fun getDesc(): String {
                return PermissionResources.getString(R.string.hh_calendar_permission_name)
            }

            override fun getCheckerClz(): Class<*> {
                return CalendarPermission::class.java
            }

            override fun getRequestCode(): Int {
                return 7
            }

            override fun getScene(): Int {
                return SCENE_DEFAULT
            }

            override fun isCompulsive(): Boolean {
                return true
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }
        }
    }
}
