/*
 * The safety collect kit's collector: on a collect command it reads the device's switches and
 * location permission, the wifi networks of the last scan and the paired bluetooth devices (at most
 * 20 each), and uploads them as one report with the command's parameters.
 */
package com.didi.sdk.business.core.safety.collect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.net.wifi.WifiManager
import com.didi.sdk.business.core.safety.collect.core.upload.UploadDeviceMsgManager
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.collect.model.type.BTBondState
import com.didi.sdk.business.core.safety.collect.model.type.CollectType
import com.didi.sdk.business.core.safety.collect.model.type.UserType
import com.didi.sdk.business.core.safety.collect.util.ReportStatustUtil
import com.didi.sdk.business.core.safety.collect.util.SafetyConstants
import com.didi.sdk.tools.utils.ktx.getAppContext

object SafetyCollectManager {

    @JvmStatic
    fun startCollect(backParams: String) {
        Thread({
            val devices = ArrayList<ReportMsg.Device>()
            devices.addAll(wifiNetworks())
            devices.addAll(bluetoothDevices())
            val report = ReportMsg(
                backParams, UserType.DRIVER,
                ReportStatustUtil.getWifiToggleStatus(), ReportStatustUtil.getBluetoothToggleStatus(),
                ReportStatustUtil.getLocateToggleStatus(), ReportStatustUtil.getLocatePermsGrantStatus(),
                devices
            )
            UploadDeviceMsgManager.upload("collect", report)
        }, "safety-collect").start()
    }

    private fun wifiNetworks(): List<ReportMsg.Device> = try {
        val wifi = getAppContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        (wifi?.scanResults ?: emptyList()).take(SafetyConstants.WIFI_COLLECT_MAX_COUNT)
            .map { ReportMsg.Device(CollectType.WIFI, it.SSID, it.BSSID, rssi = it.level) }
    } catch (e: SecurityException) {
        emptyList()
    }

    @SuppressLint("MissingPermission")
    private fun bluetoothDevices(): List<ReportMsg.Device> = try {
        (BluetoothAdapter.getDefaultAdapter()?.bondedDevices ?: emptySet()).take(SafetyConstants.BT_COLLECT_MAX_COUNT)
            .map {
                val bond = when (it.bondState) {
                    BluetoothDevice.BOND_BONDED -> BTBondState.BONDED
                    BluetoothDevice.BOND_BONDING -> BTBondState.BONDING
                    else -> BTBondState.UN_BONDED
                }
                ReportMsg.Device(CollectType.BLUETOOTH, it.name, it.address, bondState = bond)
            }
    } catch (e: SecurityException) {
        emptyList()
    }
}
