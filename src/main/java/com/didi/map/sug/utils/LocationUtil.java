package com.didi.map.sug.utils;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

/** The driver's last known position, from the location kit. */
public final class LocationUtil {
    private LocationUtil() {
    }

    public static DIDILocation getLastLocation(Context context) {
        return DIDILocationManager.getInstance(context.getApplicationContext()).getLastKnownLocation();
    }
}
