/*
 * Pairs a string key with a byte array in two final fields.
 */
package com.didi.security.diface.appeal.model;

public class Payload {
    public final String key;
    public final byte[] data;

    public Payload(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }
}
