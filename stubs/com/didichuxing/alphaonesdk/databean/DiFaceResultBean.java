/*
 * The detection engine's face result of one frame (an engine: plain stand-in): the face flag (-1 a
 * usable face, 0-3 position hints, 4-7 and 12 quality errors) and the frame's quality score.
 */
package com.didichuxing.alphaonesdk.databean;

public class DiFaceResultBean {
    public int face_flag;
    public double quality_score;
}
