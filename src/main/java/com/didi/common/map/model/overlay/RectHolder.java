/*
 * Mutable wrapper around a single Rect; setRect returns the holder itself so calls can be chained.
 */
package com.didi.common.map.model.overlay;

import android.graphics.Rect;

public class RectHolder {
    private Rect rect;

    public Rect getRect() {
        return rect;
    }

    public RectHolder setRect(Rect rect) {
        this.rect = rect;
        return this;
    }
}
