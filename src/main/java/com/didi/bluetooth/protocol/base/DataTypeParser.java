package com.didi.bluetooth.protocol.base;

public class DataTypeParser {

    /**
     * The message type is the first byte; empty data has none (-1).
     */
    public static int getType(byte[] rawData) {
        if (rawData == null || rawData.length == 0) {
            return -1;
        }
        return ByteConverter.byteToInt(rawData[0]);
    }
}
