package com.didi.map.base.bubble;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map engine's bubble resource description: which loader draws it and from which files. */
public abstract class BaseBubbleBitmapOpt {
    protected final String loaderId;
    protected long bubbleId;
    protected final List<String> fileNames = new ArrayList<>();

    protected BaseBubbleBitmapOpt(String loaderId) {
        this(loaderId, 0);
    }

    protected BaseBubbleBitmapOpt(String loaderId, long bubbleId) {
        this.loaderId = loaderId;
        this.bubbleId = bubbleId;
    }

    /** Binds these resources to the bubble that shows them. */
    public void attachBubble(long bubbleId) {
        this.bubbleId = bubbleId;
    }

    /** Day or night art; subclasses that draw both keep it, and it is kept here too. */
    public void setNight(boolean night) {
        this.night = night;
    }

    public int getFileCount() {
        return fileNames.size();
    }

    public String getFileName(int index) {
        return index >= 0 && index < fileNames.size() ? fileNames.get(index) : null;
    }

    /** A key naming these resources; bitmaps are cached under it. */
    public String getResourcePaths() {
        return toString();
    }

    @Override
    public String toString() {
        return loaderId + "_" + bubbleId + "_" + fileNames;
    }

    private boolean night;

    /** Whether the night forms of the files are drawn. */
    public boolean isNight() {
        return night;
    }
}
