// The fused-location kit's position record: the values its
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

    public float getVdrAngleDiff() {
        return vdrAngleDiff;
    }

    public void setVdrBearing(float vdrBearing) {
        this.vdrBearing = vdrBearing;
    }

    public void setVdrAngleDiff(float vdrAngleDiff) {
        this.vdrAngleDiff = vdrAngleDiff;
    }

    /** Statistics and dead-reckoning values, set by whoever makes the position. */
    public int source;
    public int sceneSource4Statistics;
    public int flpSource4Statistics;
    public int vdrSource4Statistics;
    public android.location.Location newestGpsPos4Statistics;
    public float vdrBearingConfidence;
    /** 1 static, 0 moving, negative when unknown. */
    public int staticStatus = -1;
    public int vdrRecallState;
    public float vdrAngleDiffThree;
    public int isElevated;
    public float eleConfidence;
    public float relativeAltitude;
    public int vdrAllSceneConfidence4Use;

    public int getSource() { return source; }
    public int getSceneSource4Statistics() { return sceneSource4Statistics; }
    public int getFlpSource4Statistics() { return flpSource4Statistics; }
    public int getVdrSource4Statistics() { return vdrSource4Statistics; }
    public android.location.Location getNewestGpsPos4Statistics() { return newestGpsPos4Statistics; }
    public float getVdrBearingConfidence() { return vdrBearingConfidence; }
    public int getStaticStatus() { return staticStatus; }
    public int getVdrRecallState() { return vdrRecallState; }
    public float getVdrAngleDiffThree() { return vdrAngleDiffThree; }
    public int getIsElevated() { return isElevated; }
    public float getEleConfidence() { return eleConfidence; }
    public float getRelativeAltitude() { return relativeAltitude; }
    public int getVdrAllSceneConfidence4Use() { return vdrAllSceneConfidence4Use; }
}
