package com.didi.common.map.model;

/** Stand-in for the map kit's padding of a zoom to fit (the map is a renderer), in pixels. */
public class ZoomPadding {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
