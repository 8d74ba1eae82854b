package com.didi.map.sdk.assistant.business;

/** A navigation voice text the assistant says when it opens a wake scene: the text and how the player queues it. */
public class WakeTtsInfo {
    public final String text;
    public final int textType;
    public final int priority;
    public final int sequence;
    public final String extra;

    public WakeTtsInfo(String text, int textType, int priority, int sequence, String extra) {
        this.text = text;
        this.textType = textType;
        this.priority = priority;
        this.sequence = sequence;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "WakeTtsInfo{text=" + text + ", type=" + textType + ", priority=" + priority + "}";
    }
}
