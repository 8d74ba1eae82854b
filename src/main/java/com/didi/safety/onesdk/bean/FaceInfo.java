/*
 * A mutable face record of float fields for box edges and size, depth, position and several
 * scoring values. The five STATE constants are plain ints 0 to 4, and nothing in this class reads
 * them.
 */
package com.didi.safety.onesdk.bean;

public class FaceInfo {
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;

    public float top;
    public float left;
    public float right;
    public float bottom;
    public float height;
    public float width;

    public float depth;

    public float x;
    public float y;

    public float score;
    public float angle;
    public float confidence;
    public float weight;
    public float scale;
    public float offset;
}
