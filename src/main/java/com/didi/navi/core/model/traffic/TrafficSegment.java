package com.didi.navi.core.model.traffic;

/** A stretch of the route (by its index) and the time in seconds it takes now. */
public class TrafficSegment {
    public int segIndex;
    public int timeS;

    /** A traffic line of a route answer: its colour, status, shape, ends (shape index and offset, position). */
    public int color;
    public int distance;
    public int shapeType;
    public int status;
    public int beginIdx;
    public int beginShapeOffset;
    public int endIdx;
    public int direction;
    public com.didi.map.outer.model.LatLng beginPoint;
    public com.didi.map.outer.model.LatLng endPoint;
}
