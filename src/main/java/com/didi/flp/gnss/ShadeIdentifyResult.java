/*
 * Holds one shade verdict from GnssShadeIdentifier: a tag for each of the clockwise and
 * anticlockwise halves around a base direction, along with the SNR averages and direction the
 * verdict was judged from.
 */
package com.didi.flp.gnss;

public class ShadeIdentifyResult {
    public static final int TAG_UNKNOWN = -1;
    public static final int TAG_SHADED = 1;
    public static final int TAG_NONE = 0;

    /**
     * Both tags start at the TAG_UNKNOWN value, so a side the identifier never tags, such as the
     * stronger side when the absolute gap decides, reads as unknown.
     */
    private int clockwiseShadeTag = -1;
    private int anticlockwiseShadeTag = -1;

    private float clockwiseSnrAvg;

    private float anticlockwiseSnrAvg;

    /**
     * Planned link direction taken from the newest history record, the same one that supplies both
     * averages.
     */
    private float baseDirection;

    public int getClockwiseShadeTag() {
        return clockwiseShadeTag;
    }

    public void setClockwiseShadeTag(int clockwiseShadeTag) {
        this.clockwiseShadeTag = clockwiseShadeTag;
    }

    public int getAnticlockwiseShadeTag() {
        return anticlockwiseShadeTag;
    }

    public void setAnticlockwiseShadeTag(int anticlockwiseShadeTag) {
        this.anticlockwiseShadeTag = anticlockwiseShadeTag;
    }

    public float getClockwiseSnrAvg() {
        return clockwiseSnrAvg;
    }

    public void setClockwiseSnrAvg(float clockwiseSnrAvg) {
        this.clockwiseSnrAvg = clockwiseSnrAvg;
    }

    public float getAnticlockwiseSnrAvg() {
        return anticlockwiseSnrAvg;
    }

    public void setAnticlockwiseSnrAvg(float anticlockwiseSnrAvg) {
        this.anticlockwiseSnrAvg = anticlockwiseSnrAvg;
    }

    public float getBaseDirection() {
        return baseDirection;
    }

    public void setBaseDirection(float baseDirection) {
        this.baseDirection = baseDirection;
    }

    @Override
    public String toString() {
        return "GnssShadeIdentifyResult{" +
                "baseDirection=" + baseDirection +
                ", clockwiseShadeTag=" + clockwiseShadeTag +
                ", anticlockwiseShadeTag=" + anticlockwiseShadeTag +
                ", clockwiseSnrAvg=" + clockwiseSnrAvg +
                ", anticlockwiseSnrAvg=" + anticlockwiseSnrAvg +
                '}';
    }
}
