package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.didi.hawiinav.v2.pb.order_route_api_proto.DoublePoint;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The point the car was matched to on its route (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class BindInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer coorStart;

    @ProtoField(tag = 2)
    public final DoublePoint bindPos;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer gpsTime;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer phoneTime;

    private BindInfo(Builder builder) {
        this.coorStart = builder.coorStart;
        this.bindPos = builder.bindPos;
        this.gpsTime = builder.gpsTime;
        this.phoneTime = builder.phoneTime;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<BindInfo> {
        public Integer coorStart;
        public DoublePoint bindPos;
        public Integer gpsTime;
        public Integer phoneTime;

        public Builder() {
        }

        public Builder coorStart(Integer coorStart) {
            this.coorStart = coorStart;
            return this;
        }

        public Builder bindPos(DoublePoint bindPos) {
            this.bindPos = bindPos;
            return this;
        }

        public Builder gpsTime(Integer gpsTime) {
            this.gpsTime = gpsTime;
            return this;
        }

        public Builder phoneTime(Integer phoneTime) {
            this.phoneTime = phoneTime;
            return this;
        }

        @Override
        public BindInfo build() {
            return new BindInfo(this);
        }
    }
}
