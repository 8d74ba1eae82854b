/*
 * Stand-in for the on-device AI kit's timing record: milliseconds per stage.
 */
package com.didi.aoe.model;

public class PerformanceData {
    private long[] times;

    public long[] getTimes() {
        return times;
    }

    public void setTimes(long[] times) {
        this.times = times;
    }
}
