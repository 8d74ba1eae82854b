/*
 * Location kit: a small working replacement. The kit's helper that the address pages tell when a
 * place list has loaded; the kit counts the loads (its own locating is not tuned by them here).
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

public class LocationHelper {
    private static volatile LocationHelper sInstance;

    private int sugLoads;

    private LocationHelper() {
    }

    public static LocationHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationHelper.class) {
                if (sInstance == null) {
                    sInstance = new LocationHelper();
                }
            }
        }
        return sInstance;
    }

    /** A place list (recommendations or a search's answer) loaded. */
    public synchronized void onSugLoaded() {
        sugLoads++;
    }

    public synchronized int getSugLoadCount() {
        return sugLoads;
    }
}
