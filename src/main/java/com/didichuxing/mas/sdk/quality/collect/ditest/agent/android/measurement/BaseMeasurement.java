package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement;

/**
 * The quality kit's agent: a named, timed measurement.
 */
public class BaseMeasurement {
    private final MeasurementType type;
    private String name;
    private long startTime;
    private long endTime;
    private long exclusiveTime;

    public BaseMeasurement(MeasurementType type) {
        this.type = type;
    }

    public MeasurementType getType() { return type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public long getExclusiveTime() { return exclusiveTime; }
    public void setExclusiveTime(long exclusiveTime) { this.exclusiveTime = exclusiveTime; }
}
