package com.didi.sdk.map.common.base.model;

/** Where the user is, as the location kit reported it, for address and start-point requests. */
public class CoordinateInfo {
    public double latitude;
    public double longitude;
    public double lat;
    public double lng;
    public double userLat;
    public double userLng;
    public double altitude;
    public float accuracy;
    public float bearing;
    public float speed;
    public long time;
    public String provider;
    public String coordinateType;
}
