package com.didi.navi.outer.navigation;

/** The navigation kit's data: holds what callers set and read back. */
public class TrafficCauseInfo {
    private String jsonStr;
    private String messageId;
    private boolean show;

    public String getJsonStr() {
        return jsonStr;
    }

    public String getMessageId() {
        return messageId;
    }

    /** Whether the cause is to be shown (false: the shown one is withdrawn). */
    public boolean isShow() {
        return show;
    }
}
