/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a named stretch of a route
 * (from one point to another, its colour and road name).
 */
package com.didi.hawaii.mapsdkv2.core;

public class RouteName {
    public final int startNum;
    public final int endNum;
    public final int color;
    public final String roadName;

    public RouteName(int startNum, int endNum, int color, String roadName) {
        this.startNum = startNum;
        this.endNum = endNum;
        this.color = color;
        this.roadName = roadName;
    }
}
