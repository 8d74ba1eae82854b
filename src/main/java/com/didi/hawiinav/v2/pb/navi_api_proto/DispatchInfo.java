package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The dispatch a route is asked for (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class DispatchInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String dispatchId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer dispatchType;

    private DispatchInfo(Builder builder) {
        this.dispatchId = builder.dispatchId;
        this.dispatchType = builder.dispatchType;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DispatchInfo> {
        public String dispatchId;
        public Integer dispatchType;

        public Builder() {
        }

        public Builder dispatchId(String dispatchId) {
            this.dispatchId = dispatchId;
            return this;
        }

        public Builder dispatchType(Integer dispatchType) {
            this.dispatchType = dispatchType;
            return this;
        }

        @Override
        public DispatchInfo build() {
            return new DispatchInfo(this);
        }
    }
}
