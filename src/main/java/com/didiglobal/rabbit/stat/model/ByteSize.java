/*
 * Wraps a fixed byte count that cannot change after construction.
 */
package com.didiglobal.rabbit.stat.model;

public class ByteSize {
    /**
     * 统计的字节数
     */
    public final long bytes;

    public ByteSize(long bytes) {
        this.bytes = bytes;
    }
}
