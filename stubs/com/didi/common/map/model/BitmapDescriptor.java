package com.didi.common.map.model;

import android.graphics.Bitmap;

/** Stand-in for the map kit's icon holder (part of the map renderer): keeps the bitmap a marker shows. */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
