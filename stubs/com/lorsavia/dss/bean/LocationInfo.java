package com.lorsavia.dss.bean;

/**
 * Stand-in for the driving-safety sensor kit's LocationInfo, which no registry serves: a small working replacement with only the members the project calls.
 */
public class LocationInfo {
    public float accuracy;
    public float bearing;
    public float speed;
    public long timeStamp;
}
