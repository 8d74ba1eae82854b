// Stand-in for the fused-location kit's message base (outside code; no .proto ships): each message keeps the
// fields its builder set, keyed by field number, and writes them in the protobuf wire format.
package com.didi.flp.protobuff;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

abstract class WireMessage {
    private final Map<Integer, Object> fields;

    WireMessage(Map<Integer, Object> fields) {
        this.fields = new TreeMap<>(fields);
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            for (Map.Entry<Integer, Object> e : fields.entrySet()) {
                int n = e.getKey();
                Object v = e.getValue();
                if (v instanceof Double) out.writeDouble(n, (Double) v);
                else if (v instanceof Float) out.writeFloat(n, (Float) v);
                else if (v instanceof Long) out.writeInt64(n, (Long) v);
                else if (v instanceof Integer) out.writeInt32(n, (Integer) v);
                else if (v instanceof Boolean) out.writeBool(n, (Boolean) v);
                else out.writeByteArray(n, ((WireMessage) v).toByteArray());
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
