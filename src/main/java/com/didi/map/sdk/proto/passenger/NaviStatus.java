package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;

/** The navigation state sent with a traffic request: when it started and where the phone is (Wire 1.x); tags are this project's own. */
public final class NaviStatus extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT64)
    public final Long coorStart;

    @ProtoField(tag = 2)
    public final DoublePoint position;

    private NaviStatus(Builder builder) {
        this.coorStart = builder.coorStart;
        this.position = builder.position;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<NaviStatus> {
        public Long coorStart;
        public DoublePoint position;

        public Builder() {
        }

        public Builder coorStart(Long coorStart) {
            this.coorStart = coorStart;
            return this;
        }

        public Builder position(DoublePoint position) {
            this.position = position;
            return this;
        }

        @Override
        public NaviStatus build() {
            return new NaviStatus(this);
        }
    }
}
