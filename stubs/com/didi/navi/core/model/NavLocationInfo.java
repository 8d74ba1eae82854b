package com.didi.navi.core.model;

/** Stand-in for the navigation engine's matched-location record (a native engine, not rebuilt). */
public class NavLocationInfo {
    public double latitude;
    public double longitude;
}
