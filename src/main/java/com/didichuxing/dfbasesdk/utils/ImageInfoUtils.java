package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/** A picture with an info text (UTF-8) appended after its bytes. */
public final class ImageInfoUtils {
    private ImageInfoUtils() {
    }

    public static byte[] appendInfo(Context context, byte[] image, String info) {
        byte[] trailer = info.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[image.length + trailer.length];
        System.arraycopy(image, 0, out, 0, image.length);
        System.arraycopy(trailer, 0, out, image.length, trailer.length);
        return out;
    }
}
