package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The driver status protocol (Wire 1.x): the car's heading (degrees) and fix; tags and numbers are this project's own. */
public final class DriverLoc extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer direction;

    @ProtoField(tag = 2)
    public final DoublePoint point;

    private DriverLoc(Builder builder) {
        this.direction = builder.direction;
        this.point = builder.point;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverLoc> {
        public Integer direction;
        public DoublePoint point;

        public Builder() {
        }

        public Builder direction(Integer direction) {
            this.direction = direction;
            return this;
        }

        public Builder point(DoublePoint point) {
            this.point = point;
            return this;
        }

        @Override
        public DriverLoc build() {
            return new DriverLoc(this);
        }
    }
}
