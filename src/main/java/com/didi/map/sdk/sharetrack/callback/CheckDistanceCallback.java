package com.didi.map.sdk.sharetrack.callback;

/** Hears the result of a distance check: the distance (m) found, or that none could be found. */
public interface CheckDistanceCallback {
    void checkDistance(int distance);

    void onFailure();
}
