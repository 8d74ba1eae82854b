/*
 * Holds the settings of one map overlay: either an anchor position or a Data block, plus display
 * flags, scale, rotation, z-index, layer and a list of OverlayItem entries. OverlayWrapper keeps a
 * reference to the same object and calls its setters whenever it pushes a value to the drawing
 * delegate, so the options stay shared and mutable after creation rather than being read once.
 */
package com.didi.common.map.model.hundredthirtysixqveafzck;

import com.didi.common.map.base.btnView;
import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class OverlayOptions extends btnView {
    public static final int INVALID = -1;

    public static final int PADDING = 16;

    public static final int TYPE_POLYGON = 2;

    public static final int TILE_SIZE = 256;
    public static final int RANGE_MAX = 0x8000;
    public static final int RANGE_LIMIT = 0x7ffe;

    /**
     * Position form: data stays null, so getData returns null for overlays built this way.
     */
    public OverlayOptions(LatLng position) {
        this.position = position;
        this.data = null;
    }

    /**
     * Data form: position stays null until setPosition is called.
     */
    public OverlayOptions(Data data) {
        this.data = data;
    }

    /**
     * Plain mutable holder with public fields; nothing here ties count to the lengths of levels,
     * ranges or points.
     */
    public static class Data {
        public long timestamp;
        public int[] levels;
        public int count;
        public int[] ranges;
        public List<LatLng> points;
    }

    /**
     * Starts at TILE_SIZE (256), and visible starts false until setVisible(true) is called.
     */
    private int zIndex = TILE_SIZE;
    private boolean visible = false;
    private LatLng position;
    protected float scale = 1;
    private float rotation = 0;
    private boolean clickable = false;
    private int layer;
    protected boolean flat = false;
    protected boolean draggable = false;
    protected boolean enabled = true;
    /**
     * Final, and getDataList returns this same list, so items added through add and items added by
     * callers on the returned list end up together.
     */
    private final List<OverlayItem> dataList = new ArrayList<OverlayItem>();
    private final Data data;
    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<OverlayItem> getDataList() {
        return dataList;
    }

    /**
     * Returns this so calls can be chained, e.g. new OverlayOptions(pos).add(a).add(b).
     */
    public OverlayOptions add(OverlayItem item) {
        dataList.add(item);
        return this;
    }

    public Data getData() {
        return data;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
