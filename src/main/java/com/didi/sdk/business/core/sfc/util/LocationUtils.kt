package com.didi.sdk.business.core.sfc.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import com.didi.sdk.business.api.AppContextProvider

/** Whether the carpool home may locate the driver: the system's location switch and the app's location permission. */
object LocationUtils {

    @JvmStatic
    fun isLocationEnabled(): Boolean {
        val manager = AppContextProvider.getInstance().appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return manager?.isLocationEnabled == true
    }

    @JvmStatic
    fun hasLocationPermission(): Boolean =
        AppContextProvider.getInstance().appContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
}
