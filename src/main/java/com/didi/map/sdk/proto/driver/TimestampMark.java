package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The driver status protocol (Wire 1.x): a time (ms) marked while reporting: 1 the matched fix, 2 the report built; tags and numbers are this project's own. */
public final class TimestampMark extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final enumOSType OS;

    private TimestampMark(Builder builder) {
        this.timestamp = builder.timestamp;
        this.type = builder.type;
        this.OS = builder.OS;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TimestampMark> {
        public Long timestamp;
        public Integer type;
        public enumOSType OS;

        public Builder() {
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder OS(enumOSType OS) {
            this.OS = OS;
            return this;
        }

        @Override
        public TimestampMark build() {
            return new TimestampMark(this);
        }
    }
}
