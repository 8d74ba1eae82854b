/*
 * Holds a question's record type and class, and writes them as the four big-endian bytes that
 * follow the encoded name in a DNS question.
 */
package com.didichuxing.mas.sdk.quality.collect.network.probe.dns;

public class RecordResult2 {

    private short type;

    private short classType;

    public RecordResult2(short type, short classType) {
        this.type = type;
        this.classType = classType;
    }

    public byte[] toBytes() {
        byte[] ret = new byte[4];
        ret[0] = (byte) (type >> 8);
        ret[1] = (byte) type;
        ret[2] = (byte) (classType >> 8);
        ret[3] = (byte) classType;
        return ret;
    }

}
