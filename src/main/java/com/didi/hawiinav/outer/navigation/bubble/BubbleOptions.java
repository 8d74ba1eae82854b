package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.outer.model.LatLng;

import java.util.LinkedHashMap;
import java.util.Map;

/** What a navigation bubble is made of: its loader, place, kind and one picture per corner. */
public class BubbleOptions {

    /** A corner's picture: what the loader draws it from and its width and height. */
    public static class Rect {
        public final BaseBubbleBitmapOpt resource;
        public final int[] size;

        Rect(BaseBubbleBitmapOpt resource, int[] size) {
            this.resource = resource;
            this.size = size;
        }
    }

    private final BaseBubbleBitmapLoader loader;
    private final Map<Integer, Rect> overlayRects = new LinkedHashMap<>();
    private boolean autoHide;
    private int type;
    private LatLng position;
    private int priority;
    private int offset;

    public BubbleOptions(BaseBubbleBitmapLoader loader) {
        this.loader = loader;
    }

    public BaseBubbleBitmapLoader getLoader() {
        return loader;
    }

    public BubbleOptions setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public BubbleOptions setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public BubbleOptions setPosition(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BubbleOptions setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public BubbleOptions setOverlayRect(int index, BaseBubbleBitmapOpt resource, int[] size) {
        overlayRects.put(index, new Rect(resource, size));
        return this;
    }

    public Map<Integer, Rect> getOverlayRects() {
        return overlayRects;
    }

    public BubbleOptions setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getOffset() {
        return offset;
    }
}
