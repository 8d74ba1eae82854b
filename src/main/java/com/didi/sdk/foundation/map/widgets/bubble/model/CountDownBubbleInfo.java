package com.didi.sdk.foundation.map.widgets.bubble.model;

/** A bubble that counts down the seconds left before its text; its link, when it has one, opens on a tap. */
public class CountDownBubbleInfo extends BubbleInfo {
    private final long countDownTime;
    private String link;

    public CountDownBubbleInfo(String bubbleId, long countDownTime, String bubbleMsg, int type, int priority) {
        super(bubbleId, bubbleMsg, type, priority);
        this.countDownTime = countDownTime;
    }

    /** Seconds left. */
    public long getCountDownTime() {
        return countDownTime;
    }

    public String getLink() {
        return link;
    }
}
