package com.didichuxing.tracklib;

/**
 * Stand-in for the track kit, which no registry serves: the coordinate system of the fixes.
 */
public class GPSCoordinate {
    private final String value;

    public GPSCoordinate(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
