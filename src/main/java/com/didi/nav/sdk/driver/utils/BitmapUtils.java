package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;

/** The driver navigation's icon bitmaps: sized for the screen's density, and copied before a change. */
public final class BitmapUtils {
    /** The density the kit's icons are drawn for (xxhdpi). */
    private static final float ICON_DENSITY = 3f;

    private BitmapUtils() {
    }

    /** The icon scaled from the kit's density to the screen's; the same bitmap when they match or it can't be read. */
    public static Bitmap loadBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return bitmap;
        }
        float scale = context.getResources().getDisplayMetrics().density / ICON_DENSITY;
        if (Float.compare(scale, 1f) == 0) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A mutable copy, so that the original (perhaps shared from a cache) is left as it is. */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }
}
