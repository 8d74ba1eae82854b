package com.didichuxing.tracklib;

/**
 * Stand-in for the track kit, which no registry serves: the app a tracker runs in.
 */
public enum AppSource {
    DIDI_DRIVER, DIDI_HITCHHIKING, DIDI_DESIGNATED_DRIVER
}
