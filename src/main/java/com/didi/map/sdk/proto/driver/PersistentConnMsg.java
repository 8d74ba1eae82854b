package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.ENUM;

/** The driver status protocol (Wire 1.x): a message on the long connection, its type and its body; tags and numbers are this project's own. */
public final class PersistentConnMsg extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = ENUM)
    public final Type type;

    @ProtoField(tag = 2, type = BYTES)
    public final ByteString msg;

    private PersistentConnMsg(Builder builder) {
        this.type = builder.type;
        this.msg = builder.msg;
        setBuilder(builder);
    }

    public enum Type implements ProtoEnum {
        ReportDrvStatus(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<PersistentConnMsg> {
        public Type type;
        public ByteString msg;

        public Builder() {
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder msg(ByteString msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public PersistentConnMsg build() {
            return new PersistentConnMsg(this);
        }
    }
}
