/*
 * Hashes bytes with MD5 and renders the 16-byte digest as 32 hex characters, lowercase or
 * uppercase, through the toHex helper.
 */
package com.didi.map.sdk.assistant.hundredthirtysixgazjqjmf;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static String toHex(byte[] data, String separator, boolean uppercase) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            int i = b;
            // Maps signed bytes into 0 to 255, e.g. -1 becomes 255 and prints as ff.
            if (i < 0) {
                i += 256;
            }
            String s = Integer.toHexString(i);
            if (uppercase) {
                s = s.toUpperCase();
            }
            // Pads single digits so each byte takes two characters, e.g. 10 prints as 0a.
            if (s.length() == 1) {
                sb.append("0");
            }
            sb.append(s).append(separator);
        }
        return sb.toString();
    }

    public static String md5(byte[] data, boolean uppercase) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            return toHex(digest.digest(), "", uppercase);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is rethrown unchecked
            // rather than declared.
            throw new RuntimeException(e);
        }
    }
}
