package com.didi.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;

/** Bitmap helpers of the app's kits. */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * The bitmap drawn into one of the given size: CENTER_CROP fills it and crops the overflow at the centre,
     * any other type fits the whole bitmap at the centre; filter smooths the scaling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height, ImageView.ScaleType scaleType,
                                     boolean filter) {
        int outWidth = Math.max(1, Math.round(width));
        int outHeight = Math.max(1, Math.round(height));
        float sx = (float) outWidth / bitmap.getWidth();
        float sy = (float) outHeight / bitmap.getHeight();
        float scale = scaleType == ImageView.ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outWidth - bitmap.getWidth() * scale) / 2f, (outHeight - bitmap.getHeight() * scale) / 2f);
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);
        new Canvas(out).drawBitmap(bitmap, matrix, paint);
        return out;
    }
}
