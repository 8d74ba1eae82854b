package com.didi.map.hawaii.slidingdowngrade.model;

/**
 * One sliding update: the cars and their track points, the time (ms) the track is played over,
 * whether the cars turn to their heading, and how the track is drawn.
 */
public class SlidingData {
    private final DriverCollection drivers;
    private final long duration;
    private final long timestamp;
    private final boolean header;
    private final RenderStrategy renderStrategy;

    public SlidingData(DriverCollection drivers, long duration, long timestamp, boolean header,
                       RenderStrategy renderStrategy) {
        this.drivers = drivers;
        this.duration = duration;
        this.timestamp = timestamp;
        this.header = header;
        this.renderStrategy = renderStrategy;
    }

    public DriverCollection getDrivers() {
        return drivers;
    }

    public long getDuration() {
        return duration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean hasHeader() {
        return header;
    }

    public RenderStrategy getRenderStrategy() {
        return renderStrategy;
    }
}
