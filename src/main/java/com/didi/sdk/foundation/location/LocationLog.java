package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.Logger;

/**
 * The location part's log line, under the tag its service writes with.
 */
final class LocationLog {
    private static final String TAG = "LocationService -> ";

    private LocationLog() {
    }

    static void log(String msg) {
        Logger.getInstance().info(TAG, msg);
    }
}
