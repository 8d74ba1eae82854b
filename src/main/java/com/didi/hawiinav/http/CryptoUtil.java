package com.didi.hawiinav.http;

/**
 * The route service's answer decryption: the route server here sends its answers in the clear, so
 * the bytes come back as they are.
 */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
