package com.didi.map.outer.map;

/** Stand-in for the map engine's base of clickable markers, as handed to click listeners. */
public abstract class DMarker {
    public abstract String getId();

    public abstract void remove();

    public abstract void hideInfoWindow();

    public abstract boolean isVisible();

    public abstract void setVisible(boolean visible);
}
