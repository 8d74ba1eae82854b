/*
 * Pairs one traffic light record with an integer position.
 */
package com.didi.hawiinav.light;

public class RecordResult2 {
    public TrafficLightInfo info;
    public int index;

    public RecordResult2(TrafficLightInfo info, int index) {
        this.info = info;
        this.index = index;
    }
}
