package com.didichuxing.tracklib.util;

import java.security.MessageDigest;

/**
 * Stand-in for the track kit, which no registry serves: MD5 as lower-case hex.
 */
public class MD5Util {

    public static String md5(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
