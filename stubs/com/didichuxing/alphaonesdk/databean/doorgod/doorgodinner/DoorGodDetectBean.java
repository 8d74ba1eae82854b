/*
 * The detection engine's box of a detected card or car (an engine's data: plain stand-in): its
 * label, its probability and its corners.
 */
package com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner;

public class DoorGodDetectBean {
    public int label;
    public float prob;
    public float x1;
    public float y1;
    public float x2;
    public float y2;
}
