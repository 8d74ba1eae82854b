package com.didi.bluetooth.protocol.base;

/**
 * Turns one message type into bytes and back; the first byte of the bytes is the type.
 */
public interface BLECodec {
    byte[] encode(BaseBLEData data, String version);

    BaseBLEData decode(byte[] rawData, String version);
}
