package com.didi.bluetooth.protocol.base;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ByteArrayUtils {

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static byte[] concatAll(List<byte[]> parts) {
        if (parts == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            if (part != null) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }

    /**
     * Up to length bytes from start; fewer when the data ends first, null when start is past it.
     */
    public static byte[] subBytes(byte[] data, int start, int length) {
        if (data == null || start < 0 || length < 0 || start > data.length) {
            return null;
        }
        int count = Math.min(length, data.length - start);
        byte[] result = new byte[count];
        System.arraycopy(data, start, result, 0, count);
        return result;
    }
}
