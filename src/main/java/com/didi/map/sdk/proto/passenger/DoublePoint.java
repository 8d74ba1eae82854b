package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.FLOAT;

/** A point of the traffic protocol (Wire 1.x); tags are this project's own. */
public final class DoublePoint extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = FLOAT)
    public final Float lat;

    @ProtoField(tag = 2, type = FLOAT)
    public final Float lng;

    private DoublePoint(Builder builder) {
        this.lat = builder.lat;
        this.lng = builder.lng;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DoublePoint> {
        public Float lat;
        public Float lng;

        public Builder() {
        }

        public Builder lat(Float lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(Float lng) {
            this.lng = lng;
            return this;
        }

        @Override
        public DoublePoint build() {
            return new DoublePoint(this);
        }
    }
}
