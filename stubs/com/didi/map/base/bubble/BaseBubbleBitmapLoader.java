package com.didi.map.base.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the map engine's bubble bitmap loader: subclasses draw, this keeps a cache. */
public abstract class BaseBubbleBitmapLoader {
    protected final Context context;
    private final Map<String, Bitmap> cache = new HashMap<>();
    private final Map<String, Drawable> drawableCache = new HashMap<>();

    protected BaseBubbleBitmapLoader(Context context) {
        this.context = context;
    }

    public abstract Bitmap loadBitmap(Bubble bubble, int index);

    protected synchronized Bitmap getCacheBitmap(String key) {
        return cache.get(key);
    }

    protected synchronized void putCacheBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    protected synchronized Drawable getCacheDrawable(String key) {
        return drawableCache.get(key);
    }

    protected synchronized void putCacheDrawable(String key, Drawable drawable) {
        if (key != null && drawable != null) {
            drawableCache.put(key, drawable);
        }
    }

    /** Width and height in pixels of a text drawn at the given size in dip. */
    public float[] calculateTextWidthAndHeightNew(String text, int sizeDip) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDip,
                context.getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return new float[]{paint.measureText(text), metrics.descent - metrics.ascent};
    }

    public float getDip2Px(int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Width and height of an asset image, read without decoding its pixels; {0, 0} when missing. */
    public int[] getBitmapWH(String assetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(assetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return new int[]{0, 0};
        }
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
