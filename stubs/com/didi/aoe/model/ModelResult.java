/*
 * Stand-in for the on-device AI kit's result holder: the data and the stage timings.
 */
package com.didi.aoe.model;

public class ModelResult<T> {
    private T data;
    private PerformanceData performanceData;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public PerformanceData getPerformanceData() {
        return performanceData;
    }

    public void setPerformanceData(PerformanceData performanceData) {
        this.performanceData = performanceData;
    }
}
