package com.didichuxing.upgrade.util;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * Encoding helpers of the upgrade kit: an MD5 signature, a slice of it and its Base64 form.
 */
public class EncodeUtils {

    /** Lowercase hex MD5 of the UTF-8 text, or null when MD5 is unavailable. */
    public static String sign(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The characters from start (inclusive) to end (exclusive), kept within the text. */
    public static String cut(int start, int end, String str) {
        int from = Math.min(Math.max(start, 0), str.length());
        return str.substring(from, Math.max(from, Math.min(end, str.length())));
    }

    /** Base64 of the UTF-8 text, without line breaks. */
    public static String encode(String str) {
        try {
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
