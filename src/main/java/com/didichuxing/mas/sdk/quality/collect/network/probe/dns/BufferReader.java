/*
 * Wraps a byte array so the DNS reply can be read as unsigned big-endian bytes and shorts at
 * offsets chosen with seek.
 */
package com.didichuxing.mas.sdk.quality.collect.network.probe.dns;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferReader {
    private ByteBuffer buffer;

    public BufferReader(byte[] bytes) {
        this.buffer = ByteBuffer.wrap(bytes);
    }

    public int readUnsignedShort() {
        return buffer.getShort() & 0xFFFF;
    }


    /**
     * Jumps to an absolute offset and resets the limit to the whole array, so later reads are
     * never cut short.
     */
    public void seek(int newPosition) {
        ((Buffer) buffer).position(newPosition);
        ((Buffer) buffer).limit(buffer.capacity());
    }

    public int readUnsignedByte() {
        return (buffer.get() & 0xFF);
    }

    public int position() {
        return buffer.position();
    }
}
