package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Where the car is when it asks (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class NaviStatus extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer coorStart;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double accuracy;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double angle;

    @ProtoField(tag = 4)
    public final DoublePoint position;

    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double speed;

    private NaviStatus(Builder builder) {
        this.coorStart = builder.coorStart;
        this.accuracy = builder.accuracy;
        this.angle = builder.angle;
        this.position = builder.position;
        this.speed = builder.speed;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<NaviStatus> {
        public Integer coorStart;
        public Double accuracy;
        public Double angle;
        public DoublePoint position;
        public Double speed;

        public Builder() {
        }

        public Builder coorStart(Integer coorStart) {
            this.coorStart = coorStart;
            return this;
        }

        public Builder accuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder angle(Double angle) {
            this.angle = angle;
            return this;
        }

        public Builder position(DoublePoint position) {
            this.position = position;
            return this;
        }

        public Builder speed(Double speed) {
            this.speed = speed;
            return this;
        }

        @Override
        public NaviStatus build() {
            return new NaviStatus(this);
        }
    }
}
