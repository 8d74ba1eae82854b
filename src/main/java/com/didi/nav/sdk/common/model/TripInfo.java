package com.didi.nav.sdk.common.model;

/** What is left of the trip: metres and seconds. */
public class TripInfo {
    public int remainDistance;
    public int remainTime;
}
