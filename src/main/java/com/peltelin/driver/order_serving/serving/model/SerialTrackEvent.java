package com.peltelin.driver.order_serving.serving.model;

/**
 * One event of a serial order's tracking: its type (1 the start of tracking, 2 the serving page
 * opened while an order waits, 3 the strive's end), the order, whether it is a speed order (null when
 * not known) and when it happened (ms). Kept as JSON while a tracking runs.
 */
public class SerialTrackEvent {
    private final int eventType;
    private final String oid;
    private final Boolean speedOrder;
    private final long timestamp;

    public SerialTrackEvent(int eventType, String oid, Boolean speedOrder, long timestamp) {
        this.eventType = eventType;
        this.oid = oid;
        this.speedOrder = speedOrder;
        this.timestamp = timestamp;
    }

    public int getEventType() {
        return eventType;
    }

    public String getOid() {
        return oid;
    }

    public Boolean isSpeedOrder() {
        return speedOrder;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
