package com.didi.navi.outer.navigation;

/**
 * A position as the navigation sends it with a route request: place, accuracy, heading, speed,
 * times and provider, and the fused-location kit's heading, stillness and dead-reckoning readings.
 */
public class NavLocation {
    public double longitude;
    public double latitude;
    public float accuracy;
    public float bearing;
    public float speed;
    public long time;
    public String provider;
    public String source;
    public long localTime;
    public long elapsedRealtime;
    public String flpStrategy;
    public int satelliteNum;
    private float flpBearing;
    private float flpBearingConfidence;
    private int flpStaticStatus;
    private int vdrConfidence;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public String getProvider() {
        return provider;
    }

    public void setFlpBearing(float flpBearing) {
        this.flpBearing = flpBearing;
    }

    public void setFlpBearingConfidence(float flpBearingConfidence) {
        this.flpBearingConfidence = flpBearingConfidence;
    }

    public void setFlpStaticStatus(int flpStaticStatus) {
        this.flpStaticStatus = flpStaticStatus;
    }

    public void setVdrConfidence(int vdrConfidence) {
        this.vdrConfidence = vdrConfidence;
    }
}
