package com.didi.navi.outer.model;

/**
 * A notice about the road that a route carries: its code and text.
 */
public class RoadNotice {
    public int code;
    public String text;
}
