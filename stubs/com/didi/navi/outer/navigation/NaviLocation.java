package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine's location record (a native engine, not rebuilt): a fix as the engine takes it. */
public class NaviLocation {
    public double latitude;
    public double longitude;
    public long time;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
