package com.didi.hawiinav.outer;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Bubble art is drawn for a 3x screen; this scales it to the screen's density.
 */
public final class BubbleScaleUtil {
    private static final float ART_DENSITY = 3f;

    private BubbleScaleUtil() {
    }

    public static float getScale() {
        return Resources.getSystem().getDisplayMetrics().density / ART_DENSITY;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap) {
        float scale = getScale();
        if (bitmap == null || scale == 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
