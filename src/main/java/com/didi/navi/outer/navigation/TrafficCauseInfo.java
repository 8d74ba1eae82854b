package com.didi.navi.outer.navigation;

/** The navigation kit's data: holds what callers set and read back. */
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
