package com.didi.map.core.element;

/** Stand-in for the map engine's traffic event ahead on the route. */
public class TrafficEventElement {
    private final long eventId;
    private final double distance;
    private final int priority;

    public TrafficEventElement(long eventId, double distance, int priority) {
        this.eventId = eventId;
        this.distance = distance;
        this.priority = priority;
    }

    public long getEventId() {
        return eventId;
    }

    public double getDistance() {
        return distance;
    }

    public int getPriority() {
        return priority;
    }
}
