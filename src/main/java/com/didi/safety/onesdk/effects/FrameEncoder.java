package com.didi.safety.onesdk.effects;

import android.util.Base64;

import java.security.MessageDigest;

/** A camera frame as the behaviour trace keeps it: a short fingerprint (the first 8 bytes of its SHA-256, Base64). */
public final class FrameEncoder {
    private FrameEncoder() {
    }

    public static String encode(byte[] frame) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(frame);
            return Base64.encodeToString(digest, 0, 8, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
