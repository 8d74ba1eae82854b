package com.didi.navi.outer.navigation;

/** Told of traffic events the server pushes for the route (no caller reads a member of it yet). */
public interface TrafficPushCallback {
}
