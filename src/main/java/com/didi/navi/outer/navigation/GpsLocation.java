package com.didi.navi.outer.navigation;

/**
 * The navigation kit's GPS fix: where, how high, how fast, which way, how accurate, when (the fix's and the
 * phone's time), from which provider and source, and the fused location's strategy and satellites (-1 unknown).
 */
public class GpsLocation {
    public double latitude;
    public double longitude;
    public double altitude;
    public float speed;
    public float bearing;
    public float accuracy;
    public long time;
    public long localTime;
    public String provider;
    public String source;
    public String flpStrategy;
    public int satelliteNum = -1;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    @Override
    public String toString() {
        return provider + "," + longitude + "," + latitude + "," + accuracy + "," + bearing + "," + speed + "," + time;
    }
}
