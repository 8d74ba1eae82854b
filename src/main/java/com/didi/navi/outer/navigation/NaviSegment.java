package com.didi.navi.outer.navigation;

/** A stretch of a route: its length (m) and the time it takes (s). */
public class NaviSegment {
    public int distance;
    public int duration;

    public NaviSegment() {
    }

    public NaviSegment(int distance, int duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
