package com.didi.sdk.foundation.map.widgets.bubble.model;

/**
 * A map bubble to show: its id and text, the kind of bubble (which picks the strategy that shows it) and
 * its priority (a higher one replaces the bubble on show).
 */
public abstract class BubbleInfo {
    private final String bubbleId;
    private final String bubbleMsg;
    private final int type;
    private final int priority;

    protected BubbleInfo(String bubbleId, String bubbleMsg, int type, int priority) {
        this.bubbleId = bubbleId;
        this.bubbleMsg = bubbleMsg;
        this.type = type;
        this.priority = priority;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public String getBubbleMsg() {
        return bubbleMsg;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }
}
