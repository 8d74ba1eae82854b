package com.didi.navi.outer.navigation;

/**
 * A fix of the car as a route request sends it: place, accuracy, heading, speed, the fix's and the
 * phone's times, satellites, where it came from (its provider's name, e.g. "gps") and the fused
 * location's extra data.
 */
public class NavPoint {
    public double latitude;
    public double longitude;
    public float accuracy;
    public long timestamp;
    public long phoneTime;
    public int satellitesNum;
    public String flpExt;
    private float angle;
    private float speed;
    private String locationSource = "";

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getLocationSource() {
        return locationSource;
    }

    public void setLocationSource(String locationSource) {
        this.locationSource = locationSource;
    }
}
