/*
 * Location kit: a small working replacement. Which of the system's location sources are switched
 * on, as Android's LocationManager reports them.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationManager;

public final class PermissionSwitchUtils {
    private PermissionSwitchUtils() {
    }

    public enum LocationSwitchLevel {
        LOCATION_SWITCH_CLOSE,
        LOCATION_SWITCH_GPS_ONLY,
        LOCATION_SWITCH_NETWORK_ONLY,
        WIFI_SCAN_DISABLED,
        NORMAL_LOC_SWITCH
    }

    public static LocationSwitchLevel getLocationSwitch(Context context) {
        LocationManager lm = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null || !lm.isLocationEnabled()) {
            return LocationSwitchLevel.LOCATION_SWITCH_CLOSE;
        }
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && network) {
            return LocationSwitchLevel.NORMAL_LOC_SWITCH;
        }
        if (gps) {
            return LocationSwitchLevel.LOCATION_SWITCH_GPS_ONLY;
        }
        return network ? LocationSwitchLevel.LOCATION_SWITCH_NETWORK_ONLY
                : LocationSwitchLevel.LOCATION_SWITCH_CLOSE;
    }
}
