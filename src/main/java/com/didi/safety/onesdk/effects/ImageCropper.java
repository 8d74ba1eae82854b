package com.didi.safety.onesdk.effects;

import android.graphics.Bitmap;

/**
 * Cuts a detected box out of a frame, kept within the frame's bounds.
 */
public final class ImageCropper {
    private ImageCropper() {
    }

    public static Bitmap crop(Bitmap src, float x1, float y1, float x2, float y2) {
        int left = Math.max(0, Math.round(Math.min(x1, x2)));
        int top = Math.max(0, Math.round(Math.min(y1, y2)));
        int right = Math.min(src.getWidth(), Math.round(Math.max(x1, x2)));
        int bottom = Math.min(src.getHeight(), Math.round(Math.max(y1, y2)));
        if (right <= left || bottom <= top) {
            return src;
        }
        return Bitmap.createBitmap(src, left, top, right - left, bottom - top);
    }
}
