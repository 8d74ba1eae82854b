// Stand-in for the dead-reckoning kit's position record (outside code, not served by a registry).
package com.didi.vdr.entity;

public class DidiVDRLocation {
    /** Longitude, latitude, altitude. */
    public double[] pos = new double[3];
    /** Speed. */
    public float s;
    /** Heading, then its change since the last position. */
    public float[] a = new float[2];
    /** Accuracy of the position. */
    public float[] posa = new float[1];
    public long ts;
    public int confidence4Use;
    /** The filter's own position beside this one, when it has one. */
    public DidiVDRLocation extraVdrPos;
    public float ekfGpsAccuracy;
}
