package com.didi.map.hawaii.slidingdowngrade.model;

/** How an update's track is drawn: slid through every point, or jumped to the last. */
public enum RenderStrategy {
    SLIDE,
    SKIP
}
