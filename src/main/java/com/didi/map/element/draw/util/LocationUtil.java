package com.didi.map.element.draw.util;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

/**
 * The user's position for the map elements' reports, from the location kit's last fix.
 */
public final class LocationUtil {
    private LocationUtil() {
    }

    /** The last fix as a map position, or null when there is none yet. */
    public static LatLng getUserLatLng(Context context) {
        if (context == null) {
            return null;
        }
        DIDILocation location = DIDILocationManager.getInstance(context).getLastLocation();
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }
}
