package com.didi.map.common.utils;

/** Stand-in for the map kit's byte helper: an int as four bytes, high byte first. */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte[] intToBytes(int value) {
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
