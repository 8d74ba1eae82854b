package com.didi.sdk.util.bytes;

/** Byte array checks. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Null or no bytes. */
    public static boolean isEmptyBytes(byte[] data) {
        return data == null || data.length == 0;
    }
}
