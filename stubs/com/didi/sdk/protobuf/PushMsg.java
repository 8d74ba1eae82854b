/*
 * Stand-in for the maker's push kit (not served by any registry): an app push message as the
 * channel delivers it (Wire 1.x): the payload's type, its bytes and the message's push id (p_id),
 * which the app reports back on arrival.
 */
package com.didi.sdk.protobuf;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

public final class PushMsg extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT32)
    public final Integer type;

    @ProtoField(tag = 2, type = BYTES)
    public final ByteString payload;

    @ProtoField(tag = 3, type = INT64)
    public final Long p_id;

    public PushMsg(Integer type, ByteString payload, Long p_id) {
        this.type = type;
        this.payload = payload;
        this.p_id = p_id;
    }

    private PushMsg(Builder builder) {
        this(builder.type, builder.payload, builder.p_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PushMsg)) {
            return false;
        }
        PushMsg o = (PushMsg) other;
        return equals(type, o.type) && equals(payload, o.payload) && equals(p_id, o.p_id);
    }

    @Override
    public int hashCode() {
        return ((type != null ? type.hashCode() : 0) * 37 + (payload != null ? payload.hashCode() : 0)) * 37
                + (p_id != null ? p_id.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<PushMsg> {
        public Integer type;
        public ByteString payload;
        public Long p_id;

        public Builder() {
        }

        public Builder p_id(Long p_id) {
            this.p_id = p_id;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public PushMsg build() {
            return new PushMsg(this);
        }
    }
}
