package com.didi.map.outer.model;

/** Stand-in for the map engine's bubble settings. */
public class BubbleOptions {
    private LatLng position;
    private int width;
    private int height;
    private boolean visible = true;
    private int priority;

    public BubbleOptions(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
