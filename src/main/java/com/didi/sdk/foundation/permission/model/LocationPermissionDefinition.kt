package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.SystemPermissionChecker

class LocationPermissionDefinition : PermissionServiceProvider.Permission {
    override fun getString(): Array<String> {
        // On Q and above background location is granted only on top of fine location (from R on
        // only in a request of its own), so fine location is asked first while it is missing;
        // below Q fine location is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            SystemPermissionChecker.checkSelfPermission(null, Manifest.permission.ACCESS_FINE_LOCATION)) {
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override fun getDesc(): String? {
        return "定位"
    }

    override fun getCheckerClz(): Class<LocationPermission> {
        return LocationPermission::class.java
    }

    override fun getRequestCode(): Int {
        return 2
    }

    override fun checkOnPageStarted(): Boolean {
        return true
    }

    override fun getScene(): Int {
        return 3
    }

    /**
     * Compulsive means request() still prompts even after an earlier denial was recorded for this
     * permission.
     */
    override fun isCompulsive(): Boolean {
        return true
    }
}
