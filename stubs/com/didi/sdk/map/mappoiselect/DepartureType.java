package com.didi.sdk.map.mappoiselect;

/** Small working replacement for the departure-pin kit's page kinds: which page the pick-up pin serves. */
public enum DepartureType {
    DEPARTURE_CONFIRM
}
