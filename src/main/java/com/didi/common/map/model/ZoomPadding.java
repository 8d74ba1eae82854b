package com.didi.common.map.model;

/** The map kit's padding of a zoom to fit, in pixels. */
public class ZoomPadding {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
