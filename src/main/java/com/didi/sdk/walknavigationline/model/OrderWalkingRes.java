package com.didi.sdk.walknavigationline.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

/** The walk route protocol: the answer (0 a route, -9 none), the route's points, its length (m) and time (s) (Wire 1.x); tags are this project's own. */
public final class OrderWalkingRes extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT32)
    public final Integer ret;

    @ProtoField(tag = 2, label = REPEATED, messageType = DoubleGeo.class)
    public final java.util.List<DoubleGeo> geos;

    @ProtoField(tag = 3, type = INT32)
    public final Integer distM;

    @ProtoField(tag = 4, type = INT32)
    public final Integer etaS;

    private OrderWalkingRes(Builder builder) {
        this.ret = builder.ret;
        this.geos = immutableCopyOf(builder.geos);
        this.distM = builder.distM;
        this.etaS = builder.etaS;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OrderWalkingRes> {
        public Integer ret;
        public java.util.List<DoubleGeo> geos;
        public Integer distM;
        public Integer etaS;

        public Builder() {
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder geos(java.util.List<DoubleGeo> geos) {
            this.geos = geos;
            return this;
        }

        public Builder distM(Integer distM) {
            this.distM = distM;
            return this;
        }

        public Builder etaS(Integer etaS) {
            this.etaS = etaS;
            return this;
        }

        @Override
        public OrderWalkingRes build() {
            return new OrderWalkingRes(this);
        }
    }
}
