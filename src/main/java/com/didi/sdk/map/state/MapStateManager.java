package com.didi.sdk.map.state;

/** Which page's pin holds the map now, by the tag its markers carry. */
public final class MapStateManager {
    private static final MapStateManager INSTANCE = new MapStateManager();

    private volatile String currentTag = "";

    private MapStateManager() {
    }

    public static MapStateManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(String tag) {
        this.currentTag = tag == null ? "" : tag;
    }
}
