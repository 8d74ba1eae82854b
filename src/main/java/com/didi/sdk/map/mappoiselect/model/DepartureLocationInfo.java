/*
 * The departure pin's location model: the device fix
 * a page hands the pin.
 */
package com.didi.sdk.map.mappoiselect.model;

public class DepartureLocationInfo {
    public double longitude;
    public double latitude;
    public float accuracy;
    public String provider;
    public long time;
    public float bearing;
    public float speed;
    public double altitude;
    public int coordinateType;
}
