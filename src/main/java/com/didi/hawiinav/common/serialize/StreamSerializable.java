/*
 * Contract for writing an object's state to a data stream and reading it back.
 */
package com.didi.hawiinav.common.serialize;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public interface StreamSerializable {
    void write(DataOutputStream dos) throws Exception;

    void read(DataInputStream dis) throws Exception;
}
