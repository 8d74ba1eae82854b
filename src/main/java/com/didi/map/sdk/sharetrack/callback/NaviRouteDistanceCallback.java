package com.didi.map.sdk.sharetrack.callback;

/** Hears the length (m) of the route asked for. */
public interface NaviRouteDistanceCallback {
    void onRouteDistance(int distance);
}
