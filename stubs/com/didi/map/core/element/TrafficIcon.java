package com.didi.map.core.element;

/** Stand-in for the map engine's traffic event icon data: the event, its type, and how it was shown. */
public class TrafficIcon {
    private final int type;
    private final long eventId;
    private final boolean popupShow;
    private final int popStatus;
    private final String picUrl;
    private final int bubbleStatus;

    public TrafficIcon(int type, long eventId, boolean popupShow, int popStatus, String picUrl, int bubbleStatus) {
        this.type = type;
        this.eventId = eventId;
        this.popupShow = popupShow;
        this.popStatus = popStatus;
        this.picUrl = picUrl;
        this.bubbleStatus = bubbleStatus;
    }

    public int getType() {
        return type;
    }

    public long getEventId() {
        return eventId;
    }

    public boolean isPopupShow() {
        return popupShow;
    }

    public int getPopStatus() {
        return popStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getBubbleStatus() {
        return bubbleStatus;
    }
}
