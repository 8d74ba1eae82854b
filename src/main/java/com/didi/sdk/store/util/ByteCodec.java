package com.didi.sdk.store.util;

import java.nio.ByteBuffer;

/** The bytes a store keeps for a number: eight bytes, big-endian. */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static byte[] toBytes(long value) {
        return ByteBuffer.allocate(Long.SIZE / Byte.SIZE).putLong(value).array();
    }
}
