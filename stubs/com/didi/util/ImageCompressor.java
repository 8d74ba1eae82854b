/*
 * Small working replacement for the utility kit's image compressor (outside code): an image's bytes made
 * small enough for a WeChat message thumbnail (128 KB), as JPEG with falling quality, or as PNG when the
 * transparency is to be kept.
 */
package com.didi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class ImageCompressor {
    private static final int LIMIT = 128 * 1024;

    private ImageCompressor() {
    }

    /** The compressed bytes, or null when they are no image or can't be made small enough. */
    public static byte[] compress(byte[] image, boolean keepAlpha) {
        Bitmap bitmap = image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            return null;
        }
        for (int quality = 90; quality >= 10; quality -= 20) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(keepAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= LIMIT) {
                return out.toByteArray();
            }
            if (keepAlpha) {
                break;
            }
        }
        return null;
    }
}
