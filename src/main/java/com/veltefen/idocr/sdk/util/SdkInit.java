/*
 * Holds static byte and char helpers, plus an init entry point that calls reset, then prepare, and
 * returns an empty string; reset and prepare have empty bodies.
 */
package com.veltefen.idocr.sdk.util;

public class SdkInit {
    public static String initAndGet() {
        reset();
        prepare();
        return emptyResult();
    }
    /**
     * Each byte must be an ASCII digit or letter; an empty array passes and returns true.
     */
    public static boolean isAlphanumeric(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            if ((bytes[i] < '0' || bytes[i] > '9')
                    && (bytes[i] < 'A' || bytes[i] > 'Z')
                    && (bytes[i] < 'a' || bytes[i] > 'z')) {
                return false;
            }
        }
        return true;
    }
    /**
     * Each char is narrowed to its low 8 bits, and the copy stops at the first zero char, e.g.
     * {'a','b',0,'c'} gives two bytes.
     */
    public static byte[] toBytes(char[] chars) {
        byte[] tempBytes = new byte[chars.length];
        int len = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 0) {
                break;
            }
            tempBytes[i] = (byte) chars[i];
            len++;
        }
        byte[] dest = new byte[len];
        System.arraycopy(tempBytes, 0, dest, 0, dest.length);
        return dest;
    }
    public static void prepare() {
    }
    public static void reset() {
    }
    public static String emptyResult() {
        return "";
    }
}
