package com.didichuxing.tracklib.component.omega;

import android.util.Log;

/**
 * Stand-in for the track kit, which no registry serves: the tracker's event reports, written to the log here.
 */
public class OmegaHelper {
    private static final String TAG = "TrackOmega";

    public static void trackRetryRequestResult(String api, int retryCount, boolean success, int errorCode) {
        Log.i(TAG, "retry " + api + " #" + retryCount + " success=" + success + " code=" + errorCode);
    }

    public static void trackException(String where, Throwable e) {
        Log.w(TAG, where, e);
    }
}
