package com.didi.navi.core.model;

/** Stand-in for the navigation engine's data (a native engine, not rebuilt): holds what the engine reports. */
public class NavSpeedInfo {
    private int gpsSpeed;
    private int speedIconKind;
    private int averageSpeed;
    private int averSpeedIconKind;
    private int remanenDistance;

    public int getGpsSpeed() {
        return gpsSpeed;
    }

    public int getSpeedIconKind() {
        return speedIconKind;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public int getAverSpeedIconKind() {
        return averSpeedIconKind;
    }

    public int getRemanenDistance() {
        return remanenDistance;
    }
}
