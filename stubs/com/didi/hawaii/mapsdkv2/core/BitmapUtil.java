/*
 * Stand-in for the map engine's GL renderer (a renderer, not served by any registry): a bitmap made a texture of
 * its own size, anchored at its middle.
 */
package com.didi.hawaii.mapsdkv2.core;

import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Texture createTexture(TextureManager manager, Bitmap bitmap) {
        return (Texture) Texture.fromBitmap(manager, bitmap, bitmap.getWidth(), bitmap.getHeight(), 0.5f, 0.5f);
    }
}
