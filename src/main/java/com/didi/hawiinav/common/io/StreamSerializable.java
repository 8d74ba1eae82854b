package com.didi.hawiinav.common.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Something that writes its fields to a data stream and reads them back.
 */
public interface StreamSerializable {
    void writeFields(DataOutputStream output) throws Exception;

    void readFields(DataInputStream input) throws Exception;
}
