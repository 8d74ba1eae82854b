package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine's GPS fix (a native engine, not rebuilt): where, how fast, which way, how accurate. */
public class GpsLocation {
    public double latitude;
    public double longitude;
    public float speed;
    public float bearing;
    public float accuracy;
}
