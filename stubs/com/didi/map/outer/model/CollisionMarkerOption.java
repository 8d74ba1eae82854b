/*
 * Stand-in for the map engine (a renderer, not served by any registry): a collision marker's settings: its icons, the route stretch it keeps to and its show animation.
 */
package com.didi.map.outer.model;

import android.graphics.PointF;
import com.didi.map.base.bubble.AnimationSetting;
import java.util.ArrayList;
import java.util.List;

public class CollisionMarkerOption {
    private LatLng position;
    private float alpha = 1f;
    private boolean visible = true;
    private float zIndex;
    private boolean avoidAnnocation;
    private boolean clockwise;
    private boolean clickable;
    private boolean flat;
    private boolean threeD;
    private float rotateAngle;
    private PointF scaleXY;
    private PointF offset;
    private boolean noDistanceScale;
    private int type;
    private int collisionType;
    private int groupId;
    private int priority;
    private boolean infoWindowCollied;
    private List<AnchorBitmapDescriptor> allAnchorBitmap = new ArrayList<>();
    private Section section;
    private AnimationSetting animationSetting;

    public LatLng getPosition() {
        return position;
    }

    public CollisionMarkerOption position(LatLng position) {
        this.position = position;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public CollisionMarkerOption alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public CollisionMarkerOption visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public CollisionMarkerOption zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public boolean isAvoidAnnocation() {
        return avoidAnnocation;
    }

    public CollisionMarkerOption avoidAnnocation(boolean avoidAnnocation) {
        this.avoidAnnocation = avoidAnnocation;
        return this;
    }

    public boolean isClockwise() {
        return clockwise;
    }

    public CollisionMarkerOption clockwise(boolean clockwise) {
        this.clockwise = clockwise;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public CollisionMarkerOption clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isFlat() {
        return flat;
    }

    public CollisionMarkerOption flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public boolean is3D() {
        return threeD;
    }

    public CollisionMarkerOption threeD(boolean threeD) {
        this.threeD = threeD;
        return this;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public CollisionMarkerOption rotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public PointF getScaleXY() {
        return scaleXY;
    }

    public CollisionMarkerOption scaleXY(PointF scaleXY) {
        this.scaleXY = scaleXY;
        return this;
    }

    public PointF getOffset() {
        return offset;
    }

    public CollisionMarkerOption offset(PointF offset) {
        this.offset = offset;
        return this;
    }

    public boolean isNoDistanceScale() {
        return noDistanceScale;
    }

    public CollisionMarkerOption noDistanceScale(boolean noDistanceScale) {
        this.noDistanceScale = noDistanceScale;
        return this;
    }

    public int getType() {
        return type;
    }

    public CollisionMarkerOption type(int type) {
        this.type = type;
        return this;
    }

    public int getCollisionType() {
        return collisionType;
    }

    public CollisionMarkerOption collisionType(int collisionType) {
        this.collisionType = collisionType;
        return this;
    }

    public int getGroupId() {
        return groupId;
    }

    public CollisionMarkerOption groupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public CollisionMarkerOption priority(int priority) {
        this.priority = priority;
        return this;
    }

    public boolean isInfoWindowCollied() {
        return infoWindowCollied;
    }

    public CollisionMarkerOption infoWindowCollied(boolean infoWindowCollied) {
        this.infoWindowCollied = infoWindowCollied;
        return this;
    }

    public List<AnchorBitmapDescriptor> getAllAnchorBitmap() {
        return allAnchorBitmap;
    }

    public CollisionMarkerOption allAnchorBitmap(List<AnchorBitmapDescriptor> allAnchorBitmap) {
        this.allAnchorBitmap = allAnchorBitmap;
        return this;
    }

    public Section getSection() {
        return section;
    }

    public CollisionMarkerOption section(Section section) {
        this.section = section;
        return this;
    }

    public AnimationSetting getAnimationSetting() {
        return animationSetting;
    }

    public CollisionMarkerOption animationSetting(AnimationSetting animationSetting) {
        this.animationSetting = animationSetting;
        return this;
    }

    /** The stretch of a route the marker keeps to: its points and the marked stretches' ends. */
    public static class Section {
        public List<LatLng> routePoints;
        public int[] startNums;
        public int[] endNums;
        public long routeID;
    }
}
