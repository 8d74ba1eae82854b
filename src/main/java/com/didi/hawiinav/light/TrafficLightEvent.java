package com.didi.hawiinav.light;

/**
 * An engine event about the light ahead: type 1 shows it, 2 updates its data, 3 hides it.
 */
public class TrafficLightEvent {
    public int type;
    public TrafficLightInfo info;

    public TrafficLightEvent(int type, TrafficLightInfo info) {
        this.type = type;
        this.info = info;
    }
}
