/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): the textures a view is drawn
 * with: from a colour, from an icon (its colours in a grid) or from a bitmap.
 */
package com.didi.hawaii.mapsdkv2.core;

import android.graphics.Bitmap;

import com.didi.map.outer.model.BitmapDescriptor;

public class Texture extends BaseTexture {
    private BitmapDescriptor descriptor;

    Texture(Bitmap bitmap, int color, int width, int height, float anchorX, float anchorY) {
        super(bitmap, color, width, height, anchorX, anchorY);
    }

    public static Texture fromColor(int color) {
        return new Texture(null, color, 1, 1, 0.5f, 0.5f);
    }

    public static Texture fromDescriptor(BitmapDescriptor descriptor, int columns, int rows) {
        Texture texture = new Texture(null, 0, columns, rows, 0.5f, 0.5f);
        texture.descriptor = descriptor;
        return texture;
    }

    /** The icon the texture was made from, else null. */
    public BitmapDescriptor getDescriptor() {
        return descriptor;
    }

    public static BaseTexture fromBitmap(TextureManager manager, Bitmap bitmap, int width, int height,
                                         float anchorX, float anchorY) {
        Texture texture = new Texture(bitmap, 0, width, height, anchorX, anchorY);
        manager.add(texture);
        return texture;
    }
}
