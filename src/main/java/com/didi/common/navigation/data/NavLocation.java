package com.didi.common.navigation.data;

/** A located position handed to navigation: where (and how high), which way and how fast, how accurate, from which source and when. */
public class NavLocation {
    public double latitude;
    public double longitude;
    public float direction;
    public float speed;
    public double altitude;
    public float accuracy;
    public String provider;
    public long time;
    public long localTime;
}
