/*
 * Stand-in for the map engine (a renderer, not served by any registry): a collision group's settings: the room kept free at the screen's edges.
 */
package com.didi.map.outer.model;

import android.graphics.Rect;

public class CollisionGroupOption {
    private Rect screenPadding;

    public Rect getScreenPadding() {
        return screenPadding;
    }

    public CollisionGroupOption screenPadding(Rect screenPadding) {
        this.screenPadding = screenPadding;
        return this;
    }
}
