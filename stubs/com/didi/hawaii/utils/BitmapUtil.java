package com.didi.hawaii.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Small working replacement for the map kit's bitmap helper. */
public final class BitmapUtil {
    /** Density of the xxhdpi assets the kit ships. */
    public static final float fDensityXH = 3.0f;

    private static final Map<String, Bitmap> URL_BITMAPS = new ConcurrentHashMap<>();

    private BitmapUtil() {
    }

    /**
     * A picture fetched from a URL: the one fetched before, else null while it is fetched in the
     * background; the callback hears when it has come (then this call gives it) or failed.
     */
    public static Bitmap loadBitmapFromUrl(final String url, final AsyncNetUtils.Callback callback) {
        Bitmap cached = URL_BITMAPS.get(url);
        if (cached != null) {
            return cached;
        }
        AsyncNetUtils.doGet(url, new AsyncNetUtils.Callback() {
            @Override
            public void onSuccess(byte[] response) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(response, 0, response.length);
                if (bitmap == null) {
                    onFailed(200, new Exception("not a picture: " + url));
                    return;
                }
                URL_BITMAPS.put(url, bitmap);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(int code, Exception e) {
                if (callback != null) {
                    callback.onFailed(code, e);
                }
            }
        });
        return null;
    }

    public static Bitmap getBitmapFromAsset(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Scales an xxhdpi asset to this screen's density. */
    public static Bitmap adaptFromXXhResource(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = android.content.res.Resources.getSystem().getDisplayMetrics().density / fDensityXH;
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** Draws the second bitmap over the first, both centred, on a canvas big enough for both. */
    public static Bitmap combineBitmap(Bitmap a, Bitmap b) {
        if (a == null || b == null) {
            return a != null ? a : b;
        }
        int w = Math.max(a.getWidth(), b.getWidth());
        int h = Math.max(a.getHeight(), b.getHeight());
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(a, (w - a.getWidth()) / 2f, (h - a.getHeight()) / 2f, null);
        canvas.drawBitmap(b, (w - b.getWidth()) / 2f, (h - b.getHeight()) / 2f, null);
        return out;
    }

    /** Draws the second bitmap over the first at the given offset from the first's top left corner. */
    public static Bitmap combineBitmap(Bitmap a, Bitmap b, int offsetX, int offsetY) {
        if (a == null || b == null) {
            return a != null ? a : b;
        }
        int w = Math.max(a.getWidth(), offsetX + b.getWidth());
        int h = Math.max(a.getHeight(), offsetY + b.getHeight());
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(a, 0, 0, null);
        canvas.drawBitmap(b, offsetX, offsetY, null);
        return out;
    }

    /** Lays out and draws a view into a bitmap at its measured size. */
    public static Bitmap convertViewToBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    /** A nine-patch drawable from a bitmap that carries a nine-patch chunk; stretched whole otherwise. */
    public static NinePatchDrawable getNinePathDrawableFromBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) {
            return null;
        }
        return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
    }
}
