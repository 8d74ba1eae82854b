package com.didichuxing.upgrade.util;

import java.security.MessageDigest;

/**
 * Hashes the sampled bytes of the installed package into the hex text that identifies it.
 */
public class NameHasher {

    /** Lowercase hex MD5 of the bytes, or an empty string when MD5 is unavailable. */
    public static String hash(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
