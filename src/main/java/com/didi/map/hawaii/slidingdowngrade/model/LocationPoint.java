package com.didi.map.hawaii.slidingdowngrade.model;

/**
 * One point of a car's track: where it was, its heading (degrees) and when (ms).
 */
public class LocationPoint {
    private final double latitude;
    private final double longitude;
    private final float rotation;
    private final long timestamp;

    public LocationPoint(double latitude, double longitude, float rotation, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRotation() {
        return rotation;
    }

    /** The heading, as the point was given it. */
    public float getBearing() {
        return rotation;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
