package com.didi.common.map.model.collision;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map kit's collision marker settings (the map is a renderer): the place, its images
 * by anchor, and the values a collision is decided by, kept as set.
 */
public class CollisionMarkerOption {
    private LatLng position;
    private final List<AnchorBitmapDescriptor> anchorBitmaps = new ArrayList<>();
    private boolean draggable;
    private float zIndex;
    private boolean clickable;
    private int priority;
    private boolean visible = true;
    private int collisionType;

    public CollisionMarkerOption(LatLng position) {
        this.position = position;
    }

    public CollisionMarkerOption position(LatLng position) {
        this.position = position;
        return this;
    }

    public CollisionMarkerOption draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public CollisionMarkerOption zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public CollisionMarkerOption clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public CollisionMarkerOption priority(int priority) {
        this.priority = priority;
        return this;
    }

    public CollisionMarkerOption visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public CollisionMarkerOption collisionType(int collisionType) {
        this.collisionType = collisionType;
        return this;
    }

    public CollisionMarkerOption addAnchorBitmap(AnchorBitmapDescriptor descriptor) {
        anchorBitmaps.add(descriptor);
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public List<AnchorBitmapDescriptor> getAnchorBitmaps() {
        return anchorBitmaps;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isClickable() {
        return clickable;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getCollisionType() {
        return collisionType;
    }
}
