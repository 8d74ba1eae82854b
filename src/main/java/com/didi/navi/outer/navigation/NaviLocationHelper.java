package com.didi.navi.outer.navigation;

import android.util.Log;

/** The navigation kit's location recorder: each fix goes to the log. */
public final class NaviLocationHelper {
    private NaviLocationHelper() {
    }

    public static void record(NaviLocation location) {
        Log.d("NaviLocation", location.latitude + "," + location.longitude + " " + location.provider + " at " + location.timestamp);
    }
}
