/*
 * Reads device switch and permission states and encodes each as a small integer: 1 for on or
 * granted, 0 for off or denied, and 2 where the hardware service is unavailable. The toggle and
 * permission methods query the system on each call, while the bond method only maps a string.
 */
package com.didi.sdk.business.core.safety.collect.util

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.LocationSwitchManager
import com.didi.sdk.tools.utils.ktx.getAppContext
import com.peltelin.driver.util.SystemHookUtil

object ReportStatustUtil {

    /**
     * Returns 2 when the Wi-Fi service cannot be obtained as a WifiManager.
     */
    fun getWifiToggleStatus(): Int {
        val wifiManager =
            SystemHookUtil.getSystemService(getAppContext().applicationContext, Context.WIFI_SERVICE)
                    as? WifiManager
        if (wifiManager == null) {
            return 2
        }
        return if (wifiManager.isWifiEnabled) 1 else 0
    }

    fun getLocateToggleStatus(): Int {
        // Any status other than 0 counts as on; for example, a status of 2 returns 1.
        return if (LocationSwitchManager.getInstance().locationSwitchStatus == 0) 0 else 1
    }

    @SuppressLint("MissingPermission")
    fun getBluetoothToggleStatus(): Int {
        // 判断用户设备是否支持蓝牙
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // A null default adapter means the device has no Bluetooth, which is reported as 2, the
        // same as a missing Wi-Fi service.
        if (bluetoothAdapter == null) {
            return 2
        }
        return if (bluetoothAdapter.isEnabled) 1 else 0
    }

    // 判断是否有定位权限
    fun getLocatePermsGrantStatus(): Int {
        val result =
            ContextCompat.checkSelfPermission(
                getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        val result2 =
            ContextCompat.checkSelfPermission(
                getAppContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        // The bitwise and of two 0/1 values is 1 only when both fine and coarse location are
        // granted; coarse alone gives 0 and 1, which yields 0.
        return (if (result == PackageManager.PERMISSION_GRANTED) 1 else 0) and (if (result2 == PackageManager.PERMISSION_GRANTED) 1 else 0)
    }

    /**
     * "bonded" maps to 1, while "unbonded", null and any other string all give 0.
     */
    fun getBluetoothBondState(bondStateSystem: String? = null): Int {
        var bluetoothBondState = 0
        if (bondStateSystem == "bonded") {
            // 已绑定配对
            bluetoothBondState = 1
        } else if (bondStateSystem == "unbonded"){
            // 未绑定配对
            bluetoothBondState = 0
        }
        return bluetoothBondState
    }
}
