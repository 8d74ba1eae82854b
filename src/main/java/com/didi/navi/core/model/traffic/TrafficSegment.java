package com.didi.navi.core.model.traffic;

/** A stretch of the route (by its index) and the time in seconds it takes now. */
public class TrafficSegment {
    public int segIndex;
    public int timeS;
}
