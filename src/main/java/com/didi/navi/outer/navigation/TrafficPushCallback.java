package com.didi.navi.outer.navigation;

/** Told of traffic data the server pushes for the route; true when it took the data. */
public interface TrafficPushCallback {
    boolean onTrafficPush(long type, byte[] data);
}
