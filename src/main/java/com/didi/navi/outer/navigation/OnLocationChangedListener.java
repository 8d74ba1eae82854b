package com.didi.navi.outer.navigation;

/** Hears each location the driver's navigation is given: the fix, how it came in and its provider. */
public interface OnLocationChangedListener {
    void onLocationChanged(NavLocation location, int entranceType, String provider);
}
