/*
 * Packet extends the shared navigation element with a text label and a count that starts at zero,
 * and defines four packet type codes. It also implements the stream serialization interface's read
 * and write methods, which take the data streams.
 */
package com.didi.hawiinav.hundredthirtysixfpxze.model;

import com.didi.hawiinav.common.serialize.StreamSerializable;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Packet extends NavElement implements StreamSerializable {

    public String label;

    /**
     * Starts at 0 for a new packet.
     */
    public int count = 0;

    public Packet() {
    }

    @Override
    public void read(DataInputStream dis) throws Exception {

    }

    @Override
    public void write(DataOutputStream dos) throws Exception {

    }

    /**
     * Type codes 1 to 4 for packets.
     */
    public static final int TYPE_ONE = 0x01;
    public static final int TYPE_TWO = 0x02;
    public static final int TYPE_THREE = 0x03;
    public static final int TYPE_FOUR = 0x04;

}
