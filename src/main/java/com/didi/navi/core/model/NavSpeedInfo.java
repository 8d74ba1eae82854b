package com.didi.navi.core.model;

/** The navigation kit's data: holds what the engine reports. */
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
