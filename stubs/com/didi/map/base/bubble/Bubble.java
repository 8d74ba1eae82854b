package com.didi.map.base.bubble;

import android.graphics.Rect;

import com.didi.map.outer.model.BubbleOptions;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** Plain stand-in for the map engine's bubble (a renderer's overlay): keeps its settings and rects. */
public class Bubble {
    private float angle;
    private static final AtomicLong IDS = new AtomicLong(1);

    /** One picture of the bubble: its size, anchor and the resources a loader draws it from. */
    public static class OverlayRect {
        public long bubbleId;
        public int width;
        public int height;
        public float anchorX;
        public float anchorY;
        public Rect paddingCollision;
        public BaseBubbleBitmapOpt resourcePaths;

        public OverlayRect(long bubbleId) {
            this.bubbleId = bubbleId;
        }
    }

    private final long id = IDS.getAndIncrement();
    private final List<OverlayRect> rects = new ArrayList<>();
    private LatLng position;
    private int type;
    private int priority;
    private int collisionType;
    private int zIndex;
    private boolean visible = true;
    private com.didi.map.outer.map.DidiMap.OnBubbleClickListener clickListener;
    private boolean geoAngle;
    private boolean needSelectBottomRect;
    private String showInfo;

    public Bubble(BubbleOptions options) {
        this.position = options == null ? null : options.getPosition();
    }

    public long getId() {
        return id;
    }

    public Bubble position(LatLng position) {
        this.position = position;
        return this;
    }

    public double getLatitude() {
        return position == null ? 0 : position.latitude;
    }

    public double getLongitude() {
        return position == null ? 0 : position.longitude;
    }

    public void addOverlayRect(OverlayRect rect) {
        rects.add(rect);
    }

    public OverlayRect getOverlayRect(int index) {
        return index >= 0 && index < rects.size() ? rects.get(index) : null;
    }

    public void clearOverlayRect() {
        rects.clear();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCollisionType(int collisionType) {
        this.collisionType = collisionType;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setOnClickListener(com.didi.map.outer.map.DidiMap.OnBubbleClickListener listener) {
        this.clickListener = listener;
    }

    public com.didi.map.outer.map.DidiMap.OnBubbleClickListener getOnClickListener() {
        return clickListener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setGeoAngle(boolean geoAngle) {
        this.geoAngle = geoAngle;
    }

    public void setNeedSelectBottomRect(boolean need) {
        this.needSelectBottomRect = need;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public void setAnimatiomSetting(int type, int durationMs, int delayMs) {
    }
}
