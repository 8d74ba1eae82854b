/*
 * Mutable holder for one result's timestamp, angle, heading and confidence.
 */
package com.didi.flp.v2.mapmatch;

public class RecordResult2 {
    private long timeStamp = 0;
    private float angle = -1;
    /**
     * Heading starts at 361, beyond a full 360 degree turn, and angle and confidence start at -1.
     */
    private float heading = 361;
    private float confidence = -1;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getHeading() {
        return heading;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }
}
