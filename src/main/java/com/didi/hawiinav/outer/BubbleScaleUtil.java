package com.didi.hawiinav.outer;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.didi.hawaii.utils.BitmapUtil;

/**
 * Bubble art is drawn for a 3x screen; this scales it to the screen's density.
 */
public final class BubbleScaleUtil {
    private BubbleScaleUtil() {
    }

    public static float getScale() {
        return Resources.getSystem().getDisplayMetrics().density / BitmapUtil.fDensityXH;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap) {
        return BitmapUtil.adaptFromXXhResource(bitmap);
    }
}
