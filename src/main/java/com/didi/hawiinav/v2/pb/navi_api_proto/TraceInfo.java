package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The trace a route request belongs to (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class TraceInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String traceId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String spanId;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long hintCode;

    private TraceInfo(Builder builder) {
        this.traceId = builder.traceId;
        this.spanId = builder.spanId;
        this.hintCode = builder.hintCode;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TraceInfo> {
        public String traceId;
        public String spanId;
        public Long hintCode;

        public Builder() {
        }

        public Builder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder spanId(String spanId) {
            this.spanId = spanId;
            return this;
        }

        public Builder hintCode(Long hintCode) {
            this.hintCode = hintCode;
            return this;
        }

        @Override
        public TraceInfo build() {
            return new TraceInfo(this);
        }
    }
}
