package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

import android.graphics.Bitmap;

/**
 * Wraps a Bitmap reference, which may be null. The bitmap is neither copied nor recycled here.
 */
public class BitmapHolder {
    private Bitmap bitmap = null;
    private String markerId;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The icon of the marker of that id (an order page's start marker). */
    public BitmapHolder(String markerId, Bitmap bitmap) {
        this.markerId = markerId;
        this.bitmap = bitmap;
    }

    public String getMarkerId() {
        return markerId;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }

}
