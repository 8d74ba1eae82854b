/*
 * Small working replacement for the share kit's image data helper (outside code): a share's bitmap as
 * the bytes a WeChat image message carries.
 */
package com.didi.onekeyshare.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class ImageDataUtils {
    private ImageDataUtils() {
    }

    /** The bitmap as PNG bytes; recycled afterwards when asked. */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
