package com.didi.nav.sdk.driver.data.event;

/** Posted with traffic data pushed for the route (the push's raw bytes), for the navigator to take. */
public class TrafficDataEvent {
    private final byte[] trafficData;

    public TrafficDataEvent(byte[] trafficData) {
        this.trafficData = trafficData;
    }

    public byte[] getTrafficData() {
        return trafficData;
    }
}
