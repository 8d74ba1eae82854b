package com.didi.bluetooth.protocol.base;

public class ByteConverter {

    /**
     * Big-endian: index 3 holds the lowest byte.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static int byteToInt(byte b) {
        return b & 0xff;
    }
}
