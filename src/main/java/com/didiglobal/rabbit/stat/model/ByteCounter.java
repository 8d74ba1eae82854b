/*
 * Holds a mutable byte total that callers update in place through its public field.
 */
package com.didiglobal.rabbit.stat.model;

/**
 * 用来统计字节数——必须是一个可变的变量
 */
public class ByteCounter {
    public long bytes = 0;

    public ByteCounter(){}

    public ByteCounter(long bytes) {
        this.bytes = bytes;
    }
}
