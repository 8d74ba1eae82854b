package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine's data (a native engine, not rebuilt): holds what callers set and read back. */
public class TrafficCauseInfo {
    private String jsonStr;
    private String messageId;

    public String getJsonStr() {
        return jsonStr;
    }

    public String getMessageId() {
        return messageId;
    }
}
