/*
 * Wraps a byte array: the constructor stores the given reference, and getBytes returns that same
 * reference.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

public class ByteArrayHolder {
    private byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
