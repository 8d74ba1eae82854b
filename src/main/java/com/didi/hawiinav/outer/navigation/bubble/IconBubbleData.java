package com.didi.hawiinav.outer.navigation.bubble;

import android.util.Pair;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.outer.model.LatLng;

import java.util.HashMap;

/**
 * What an icon bubble shows: its position and up to five icons keyed 0 to 4, each with its
 * resources and its width and height; also its z index, type, collision padding and whether it
 * hides itself.
 */
public class IconBubbleData {
    private final LatLng position;
    private final HashMap<Integer, Pair<BaseBubbleBitmapOpt, int[]>> icons;
    private int zIndex;
    private int offset;
    private int collisionPadding;
    private boolean autoHide;

    public IconBubbleData(LatLng position, HashMap<Integer, Pair<BaseBubbleBitmapOpt, int[]>> icons) {
        this.position = position;
        this.icons = icons;
    }

    public LatLng getPosition() {
        return position;
    }

    public HashMap<Integer, Pair<BaseBubbleBitmapOpt, int[]>> getIcons() {
        return icons;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /** The bubble's type. */
    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCollisionPadding() {
        return collisionPadding;
    }

    public void setCollisionPadding(int collisionPadding) {
        this.collisionPadding = collisionPadding;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }
}
