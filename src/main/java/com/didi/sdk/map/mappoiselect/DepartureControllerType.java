package com.didi.sdk.map.mappoiselect;

/** The departure pin kit's generation a page runs. */
public enum DepartureControllerType {
    DEPARTURE_V6
}
