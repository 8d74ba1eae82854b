/*
 * Location kit: a small working replacement. The client's settings: when it may locate with
 * respect to the app's location permissions.
 */
package com.didichuxing.bigdata.dp.locsdk;

public final class Config {
    private Config() {
    }

    /** Whether locating waits for every location permission or goes on with those granted. */
    public enum LocatePermissonStrategy {
        LOCATE_IF_ALL_PERMISSION_ALLOWED,
        LOCATE_IF_ANY_PERMISSION_ALLOWED
    }
}
