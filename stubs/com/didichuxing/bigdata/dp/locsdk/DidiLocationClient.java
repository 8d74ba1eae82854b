/*
 * Location kit: a small working replacement. The location client of a context: the last fix the
 * location manager has.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

public class DidiLocationClient {
    private final DIDILocationManager manager;

    private DidiLocationClient(Context context) {
        this.manager = DIDILocationManager.getInstance(context);
    }

    public static DidiLocationClient getInstance(Context context) {
        return context == null ? null : new DidiLocationClient(context);
    }

    public DIDILocation getLastLocation() {
        return manager.getLastKnownLocation();
    }
}
