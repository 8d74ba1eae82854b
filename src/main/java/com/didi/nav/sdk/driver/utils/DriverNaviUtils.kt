package com.didi.nav.sdk.driver.utils

import android.content.Context
import com.didi.sdk.business.api.ToastManager

/** Checks before a navigation starts. */
object DriverNaviUtils {

    /** A navigation with no end point can't start: the driver is told, and it is taken as handled. */
    @JvmStatic
    fun interceptNavigation(context: Context?, endPoint: Any?, endPointName: String?, silent: Boolean): Boolean {
        if (endPoint != null) {
            return false
        }
        if (!silent) {
            ToastManager.getInstance().show(endPointName)
        }
        return true
    }
}
