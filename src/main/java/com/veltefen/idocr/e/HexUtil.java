package com.veltefen.idocr.e;

import java.nio.charset.StandardCharsets;

/**
 * Hex text of the reader's frames: two upper-case digits a byte.
 */
public class HexUtil {

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    public static String encode(String text) {
        return bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String hexToString(String hex) {
        byte[] bytes = hexToBytes(hex);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
