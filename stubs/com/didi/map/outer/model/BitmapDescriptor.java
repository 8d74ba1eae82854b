package com.didi.map.outer.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Stand-in for the map engine's icon holder: a bitmap, or a drawable resource decoded when asked. */
public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public Bitmap getBitmap(Context context) {
        if (bitmap != null || context == null || resId == 0) {
            return bitmap;
        }
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
