package com.didi.navi.outer.navigation;

/** The navigation kit's GPS fix: where, how fast, which way, how accurate. */
public class GpsLocation {
    public double latitude;
    public double longitude;
    public float speed;
    public float bearing;
    public float accuracy;
}
