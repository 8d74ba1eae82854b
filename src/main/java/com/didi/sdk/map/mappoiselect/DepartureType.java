package com.didi.sdk.map.mappoiselect;

/** The departure-pin kit's page kinds: which page the pick-up pin serves. */
public enum DepartureType {
    DEPARTURE_CONFIRM
}
