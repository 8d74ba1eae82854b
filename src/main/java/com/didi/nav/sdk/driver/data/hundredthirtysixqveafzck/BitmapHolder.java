package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

import android.graphics.Bitmap;

/**
 * Wraps a Bitmap reference, which may be null. The bitmap is neither copied nor recycled here.
 */
public class BitmapHolder {
    private Bitmap bitmap = null;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }

}
