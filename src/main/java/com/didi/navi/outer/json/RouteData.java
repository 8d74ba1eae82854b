package com.didi.navi.outer.json;

/** A route answer's bytes as they came and when they were asked for (ms). */
public class RouteData {
    public byte[] bytes;
    public long requestTime;
}
