package com.didi.navi.outer.navigation;

import android.util.Log;

/** Stand-in for the navigation engine's location recorder (a native engine, not rebuilt): each fix goes to the log. */
public final class NaviLocationHelper {
    private NaviLocationHelper() {
    }

    public static void record(NaviLocation location) {
        Log.d("NaviLocation", location.latitude + "," + location.longitude + " " + location.provider + " at " + location.timestamp);
    }
}
