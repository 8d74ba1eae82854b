/*
 * Base kit of the verification SDKs: a small working replacement of its encoder, Base64 with no
 * line breaks.
 */
package com.didichuxing.dfbasesdk.utils;

import android.util.Base64;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
