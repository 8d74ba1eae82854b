package com.didi.map.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** Small working replacement for the map kit's asset loader: decodes images from the app's assets. */
public final class MapAssets {
    private MapAssets() {
    }

    public static Bitmap bitmap(Context context, String path) {
        return bitmap(context, path, null);
    }

    public static Bitmap bitmap(Context context, String path, BitmapFactory.Options options) {
        if (context == null || path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }
}
