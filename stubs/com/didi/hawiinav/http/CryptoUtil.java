package com.didi.hawiinav.http;

/**
 * Stand-in for the route service's answer decryption (its key is the server's): the stand-in
 * server sends its answers in the clear, so the bytes come back as they are.
 */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
