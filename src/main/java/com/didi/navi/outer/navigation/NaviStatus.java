package com.didi.navi.outer.navigation;

/** Where the guidance is: the route node it is at, and whether the car has reached it. */
public class NaviStatus {
    public boolean reached;
    public int nodeIndex;
}
