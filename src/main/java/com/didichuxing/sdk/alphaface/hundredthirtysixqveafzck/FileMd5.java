/*
 * Computes a file's MD5 digest as a lowercase hex string by streaming it through a 1 KB buffer.
 * md5 returns an empty string for null, for a path that is not a regular file, and for any read
 * failure.
 */
package com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class FileMd5 {

    private FileMd5() {

    }

    /**
     * Masking with 0xff stops negative bytes from sign-extending, so byte -1 becomes "ff"; a
     * 16-byte MD5 digest gives 32 characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            sb.append(String.format("%02x", aByte & 0xff));
        }
        return sb.toString();
    }

    public static String md5(
            File file
    ) {
        if (file == null || !file.isFile()) {
            return "";
        }
        MessageDigest digest;
        FileInputStream in = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            AfLog.e(e.getMessage());
        } finally {
            // Runs on success and failure alike, so the stream is closed whichever return is
            // taken.
            closeQuietly(in);
        }
        return "";
    }

    public static void closeQuietly(
            Closeable closeable
    ) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        } // do nothing
    }

}
