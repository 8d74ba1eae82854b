/*
 * The safety collect kit's report: the device's switches, the location permission and the wifi
 * networks and bluetooth devices around it.
 */
package com.didi.sdk.business.core.safety.collect.model

import com.google.gson.annotations.SerializedName

class ReportMsg(
    @SerializedName("back_params") val backParams: String,
    @SerializedName("user_type") val userType: Int,
    @SerializedName("wifi_toggle") val wifiToggle: Int,
    @SerializedName("bt_toggle") val btToggle: Int,
    @SerializedName("locate_toggle") val locateToggle: Int,
    @SerializedName("locate_perms_grant") val locatePermsGrant: Int,
    @SerializedName("devices") val devices: List<Device>
) {
    class Device(
        @SerializedName("collect_type") val collectType: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("mac") val mac: String?,
        @SerializedName("bond_state") val bondState: Int? = null,
        @SerializedName("rssi") val rssi: Int? = null
    )
}
