// Stand-in for the fused-location kit's extra dead-reckoning position message (outside code; no .proto ships).
// The builder methods name the field numbers.
package com.didi.flp.protobuff;

import java.util.Map;
import java.util.TreeMap;

public final class ExtraVdrPos extends WireMessage {
    private ExtraVdrPos(Map<Integer, Object> fields) {
        super(fields);
    }

    public static final class Builder {
        private final Map<Integer, Object> f = new TreeMap<>();

        public Builder longitude(double v) { f.put(1, v); return this; }
        public Builder latitude(double v) { f.put(2, v); return this; }
        public Builder altitude(double v) { f.put(3, v); return this; }
        public Builder speed(float v) { f.put(4, v); return this; }
        public Builder bearing(float v) { f.put(5, v); return this; }
        public Builder accuracy(float v) { f.put(6, v); return this; }
        public Builder time(long v) { f.put(7, v); return this; }
        public Builder confidence_4use(int v) { f.put(8, v); return this; }

        public ExtraVdrPos build() {
            return new ExtraVdrPos(f);
        }
    }
}
