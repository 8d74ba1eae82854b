// Stand-in for the fused-location kit's position record (outside code, not served by a registry): the values its
// callers read, set by whoever makes the position.
package com.didi.flp.v2.entity;

public class InternalLocation {
    private double longitude;
    private double latitude;
    private float speed;
    /** Degrees; -1 when unknown. */
    private float bearing = -1f;
    /** Milliseconds. */
    private long timestamp;
    /** The dead-reckoning heading in degrees; -1 when there is none. */
    private float vdrBearing = -1f;
    /** The dead-reckoning turn since the last position in degrees; 361 when there is none. */
    private float vdrAngleDiff = 361f;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getVdrBearing() {
        return vdrBearing;
    }

    public void setVdrBearing(float vdrBearing) {
        this.vdrBearing = vdrBearing;
    }

    public float getVdrAngleDiff() {
        return vdrAngleDiff;
    }

    public void setVdrAngleDiff(float vdrAngleDiff) {
        this.vdrAngleDiff = vdrAngleDiff;
    }
}
