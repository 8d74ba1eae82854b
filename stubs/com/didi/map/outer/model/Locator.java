/*
 * Stand-in for the map engine's car locator (the map is a renderer): keeps the state callers set
 * and read back, draws nothing.
 */
package com.didi.map.outer.model;

public class Locator {
    private boolean clickable = true;
    private int zIndex;
    private int naviMode;
    private BitmapDescriptor icon;
    private boolean visible;
    private LatLng position;
    private float direction;

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /** 0 plain location, 2 following the car. */
    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    public int getNaviMode() {
        return naviMode;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPosition(LatLng position, float direction) {
        this.position = position;
        this.direction = direction;
    }

    /** Moves the locator to the point and direction; this stand-in ends any animation at once. */
    public void moveTo(boolean animate, LatLng position, float direction) {
        setPosition(position, direction);
    }

    public LatLng getPosition() {
        return position;
    }

    public float getDirection() {
        return direction;
    }
}
