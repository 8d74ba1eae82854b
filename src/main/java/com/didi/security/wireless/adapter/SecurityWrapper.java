package com.didi.security.wireless.adapter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's security facade. Here: the keys of the encrypted local stores.
 */
public final class SecurityWrapper {

    private SecurityWrapper() {
    }

    /** The key of the store named by the alias: the alias's SHA-256, in hex. */
    public static String getSecretKey(String alias) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(alias.getBytes(StandardCharsets.UTF_8));
        StringBuilder key = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            key.append(String.format("%02x", b));
        }
        return key.toString();
    }
}
