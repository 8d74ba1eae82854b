package com.didi.map.core.element;

/**
 * Stand-in for the map engine's traffic event on the route (engine data, not rebuilt): its id and
 * kind, the bubble it shows in and the picture or video reported with it.
 */
public class TrafficEvent {
    private final long eventId;
    private final int eventType;
    private final int subType;
    private final int bubbleType;
    private final String pictureUrl;
    private final String videoUrl;

    public TrafficEvent(long eventId, int eventType, int subType, int bubbleType, String pictureUrl, String videoUrl) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.subType = subType;
        this.bubbleType = bubbleType;
        this.pictureUrl = pictureUrl;
        this.videoUrl = videoUrl;
    }

    public long getEventId() {
        return eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public int getSubType() {
        return subType;
    }

    public int getBubbleType() {
        return bubbleType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String toString() {
        return "TrafficEvent{id=" + eventId + ", type=" + eventType + ", bubble=" + bubbleType + "}";
    }
}
