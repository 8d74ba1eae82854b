package com.didi.sdk.map.mappoiselect.model;

/** A located point: latitude, longitude and altitude. */
public class LocationInfo {
    public double latitude;
    public double longitude;
    public double altitude;
}
