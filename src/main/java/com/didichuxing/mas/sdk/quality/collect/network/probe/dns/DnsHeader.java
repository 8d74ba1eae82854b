/*
 * Builds the 12-byte DNS message header, serialized big-endian by toBytes: a random id, a 16-bit
 * flag word whose bits are set by index, and four section counts.
 */
package com.didichuxing.mas.sdk.quality.collect.network.probe.dns;

import java.security.SecureRandom;
import java.util.Random;

class DnsHeader {
    private short id;

    private short flags;

    private short[] counts;

    private static Random random = new SecureRandom();

    private void init() {
        counts = new short[4];
        flags = 0;
        // nextInt(Short.MAX_VALUE) yields 0 to 32766, so the id always fits in a positive short.
        id = (short) random.nextInt(Short.MAX_VALUE);
    }

    public DnsHeader() {
        init();
    }

    public void setFlagBit(int bit) {
        flags = setBit(flags, bit, true);

    }

    public void setCount(short countType, short count) {
        counts[countType] = count;
    }

    public byte[] toBytes() {
        byte[] ret = new byte[12];

        ret[0] = (byte) (id >> 8);
        ret[1] = (byte) id;

        ret[2] = (byte) (flags >> 8);
        ret[3] = (byte) flags;

        int pos = 4;
        for (int i = 0; i < 4; i++) {
            ret[pos] = (byte) (counts[i] >> 8);
            ret[pos + 1] = (byte) counts[i];
            pos += 2;
        }
        return ret;
    }

    /**
     * Bit 0 is the most significant bit of the word. For example, bit 7 shifts 1 left by 8, giving
     * 0x0100.
     */
    static short setBit(short sh, int bit, boolean val) {
        if (val) {
            return (short) (sh | (1 << (15 - bit)));
        } else {
            return (short) (sh & (~(1 << (15 - bit))));
        }
    }
}
