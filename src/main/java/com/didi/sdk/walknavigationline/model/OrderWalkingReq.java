package com.didi.sdk.walknavigationline.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/** The walk route protocol: an order's walking route request, from the rider to the pick-up point (Wire 1.x); tags are this project's own. */
public final class OrderWalkingReq extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT64)
    public final Long userId;

    @ProtoField(tag = 2)
    public final DoubleGeo srcGeo;

    @ProtoField(tag = 3)
    public final DoubleGeo dstGeo;

    @ProtoField(tag = 4, type = STRING)
    public final String orderId;

    @ProtoField(tag = 5, type = STRING)
    public final String token;

    @ProtoField(tag = 6, type = INT32)
    public final Integer bizType;

    @ProtoField(tag = 7, type = INT64)
    public final Long timestamp;

    @ProtoField(tag = 8, type = INT32)
    public final Integer scene;

    @ProtoField(tag = 9)
    public final VisitorInfo visitorInfo;

    private OrderWalkingReq(Builder builder) {
        this.userId = builder.userId;
        this.srcGeo = builder.srcGeo;
        this.dstGeo = builder.dstGeo;
        this.orderId = builder.orderId;
        this.token = builder.token;
        this.bizType = builder.bizType;
        this.timestamp = builder.timestamp;
        this.scene = builder.scene;
        this.visitorInfo = builder.visitorInfo;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OrderWalkingReq> {
        public Long userId;
        public DoubleGeo srcGeo;
        public DoubleGeo dstGeo;
        public String orderId;
        public String token;
        public Integer bizType;
        public Long timestamp;
        public Integer scene;
        public VisitorInfo visitorInfo;

        public Builder() {
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder srcGeo(DoubleGeo srcGeo) {
            this.srcGeo = srcGeo;
            return this;
        }

        public Builder dstGeo(DoubleGeo dstGeo) {
            this.dstGeo = dstGeo;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder bizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder scene(Integer scene) {
            this.scene = scene;
            return this;
        }

        public Builder visitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        @Override
        public OrderWalkingReq build() {
            return new OrderWalkingReq(this);
        }
    }
}
