package com.didi.flp.v2.fusion;

/**
 * One second of motion as the bad-GPS fusion sees it: the heading from the previous fix to this
 * one, the GPS bearing, and the turn that dead reckoning measured since the last sample. The
 * fusion sums the VDR turns (getDist), the GPS bearing changes (getAngleChange) and the location
 * heading changes (getBearing) over recent samples to tell a real turn from a wrong link.
 */
public class VdrSample {
    private long timeStamp;
    private float locBearing;
    private float gpsBearing;
    private float vdrAngle;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setLocBearing(float locBearing) {
        this.locBearing = locBearing;
    }

    public void setGpsBearing(float gpsBearing) {
        this.gpsBearing = gpsBearing;
    }

    public void setVdrAngle(float vdrAngle) {
        this.vdrAngle = vdrAngle;
    }

    /** The VDR turn of this sample, in degrees. */
    public float getDist() {
        return vdrAngle;
    }

    /** The GPS bearing of this sample, in degrees. */
    public float getAngleChange() {
        return gpsBearing;
    }

    /** The heading from the previous fix to this one, in degrees. */
    public float getBearing() {
        return locBearing;
    }
}
