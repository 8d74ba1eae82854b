package com.didichuxing.tracklib.model;

/**
 * Stand-in for the track kit, which no registry serves: a timed sample.
 */
public interface TrackData {
    long getTimeStamp();
}
