/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a texture: a bitmap (or a
 * plain colour) of a size, with its anchor.
 */
package com.didi.hawaii.mapsdkv2.core;

import android.graphics.Bitmap;

public class BaseTexture {
    final Bitmap bitmap;
    final int color;
    final int width;
    final int height;
    final float anchorX;
    final float anchorY;

    BaseTexture(Bitmap bitmap, int color, int width, int height, float anchorX, float anchorY) {
        this.bitmap = bitmap;
        this.color = color;
        this.width = width;
        this.height = height;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
