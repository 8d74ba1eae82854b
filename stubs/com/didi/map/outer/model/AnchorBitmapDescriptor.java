/*
 * Stand-in for the map engine (a renderer, not served by any registry): an icon with its size (-1: the bitmap's own) and anchor.
 */
package com.didi.map.outer.model;

import android.content.Context;
import android.graphics.Bitmap;

public class AnchorBitmapDescriptor {
    private BitmapDescriptor descriptor;
    private int width = -1;
    private int height = -1;
    private float anchorX = 0.5f;
    private float anchorY = 0.5f;

    public BitmapDescriptor getDescriptor() {
        return descriptor;
    }

    public AnchorBitmapDescriptor descriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public AnchorBitmapDescriptor width(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public AnchorBitmapDescriptor height(int height) {
        this.height = height;
        return this;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public AnchorBitmapDescriptor anchorX(float anchorX) {
        this.anchorX = anchorX;
        return this;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public AnchorBitmapDescriptor anchorY(float anchorY) {
        this.anchorY = anchorY;
        return this;
    }

    public Bitmap getBitmap(Context context) {
        return descriptor == null ? null : descriptor.getBitmap(context);
    }
}
