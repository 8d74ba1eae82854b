package com.didi.hawiinav.http;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The route service's request signing: a SHA-256 digest of the signed text, in hex.
 */
public final class HttpSignUtil {
    private HttpSignUtil() {
    }

    public static String sign(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
