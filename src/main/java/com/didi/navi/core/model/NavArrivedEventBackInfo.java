package com.didi.navi.core.model;

import com.didi.map.outer.model.LatLng;

/** The navigation kit's data: holds what the engine reports. */
public class NavArrivedEventBackInfo {
    private String onTimeArriveTts;

    public String getOnTimeArriveTts() {
        return onTimeArriveTts;
    }

    private LatLng matchedPoint;

    /** Where the engine matched the car on the route when it arrived; null when it did not. */
    public LatLng getMatchedPoint() {
        return matchedPoint;
    }
}
