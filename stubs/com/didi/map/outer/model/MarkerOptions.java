package com.didi.map.outer.model;

import android.graphics.PointF;

/** Stand-in for the map engine's marker settings: kept as set and read back. */
public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private float rotateAngle;
    private float alpha = 1f;
    private float zIndex;
    private boolean draggable;
    private boolean flat;
    private boolean visible = true;
    private boolean clickable = true;
    private boolean avoidAnnocation;
    private boolean clockwise = true;
    private boolean is3D;
    private boolean noDistanceScale;
    private int collisionType;
    private int priority;
    private PointF scaleXY;
    private PointF offset;
    private String title;

    public MarkerOptions() {
    }

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** The text the marker shows (its number, a name); null for none. */
    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions rotation(float angle) {
        this.rotateAngle = angle;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public MarkerOptions avoidAnnocation(boolean avoid) {
        this.avoidAnnocation = avoid;
        return this;
    }

    public MarkerOptions collisionType(int collisionType) {
        this.collisionType = collisionType;
        return this;
    }

    public MarkerOptions priority(int priority) {
        this.priority = priority;
        return this;
    }

    public MarkerOptions scaleXY(PointF scale) {
        this.scaleXY = scale;
        return this;
    }

    public MarkerOptions offset(PointF offset) {
        this.offset = offset;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isFlat() {
        return flat;
    }

    public boolean is3D() {
        return is3D;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isAvoidAnnocation() {
        return avoidAnnocation;
    }

    public boolean isClockwise() {
        return clockwise;
    }

    public boolean isNoDistanceScale() {
        return noDistanceScale;
    }

    public int getCollisionType() {
        return collisionType;
    }

    public int getPriority() {
        return priority;
    }

    public PointF getScaleXY() {
        return scaleXY;
    }

    public PointF getOffset() {
        return offset;
    }

    /** The marker's extra settings: whether the best view takes it in, and its info window's z-index. */
    public static class OptionExt {
        public boolean bestViewInclude = true;
        public int infoWindowZindex;
    }

    private OptionExt optionExt;
    private boolean btnView;
    private RenderOrder renderOrder = RenderOrder.Default;

    public OptionExt getOptionExt() {
        return optionExt;
    }

    public MarkerOptions optionExt(OptionExt optionExt) {
        this.optionExt = optionExt;
        return this;
    }

    /** Whether the marker is a button view on the map. */
    public boolean btnView() {
        return btnView;
    }

    public RenderOrder getRenderOrder() {
        return renderOrder;
    }

    public MarkerOptions renderOrder(RenderOrder renderOrder) {
        this.renderOrder = renderOrder;
        return this;
    }
}
