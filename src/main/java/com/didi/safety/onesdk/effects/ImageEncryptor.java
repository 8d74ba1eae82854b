package com.didi.safety.onesdk.effects;

import android.content.Context;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A picture bound to its session before it is encrypted for upload: the session id and the time
 * (JSON) are appended after the picture's bytes.
 */
public final class ImageEncryptor {
    private ImageEncryptor() {
    }

    public static byte[] encrypt(Context context, byte[] image, String oneId) {
        try {
            JSONObject info = new JSONObject();
            info.put("si", oneId);
            info.put("ts", System.currentTimeMillis());
            byte[] trailer = info.toString().getBytes(StandardCharsets.UTF_8);
            byte[] out = new byte[image.length + trailer.length];
            System.arraycopy(image, 0, out, 0, image.length);
            System.arraycopy(trailer, 0, out, image.length, trailer.length);
            return out;
        } catch (Exception e) {
            return image;
        }
    }
}
