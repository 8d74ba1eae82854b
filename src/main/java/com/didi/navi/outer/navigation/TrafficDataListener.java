package com.didi.navi.outer.navigation;

/** Hears a route's traffic bytes; true when it took them. */
public interface TrafficDataListener {
    boolean onTrafficBytes(long routeId, byte[] data);
}
