package com.didi.navi.core.model;

/** The navigation kit's matched-location record. */
public class NavLocationInfo {
    public double latitude;
    public double longitude;
}
