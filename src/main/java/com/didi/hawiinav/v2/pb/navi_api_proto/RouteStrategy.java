package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The route preferences asked (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class RouteStrategy extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public final Boolean rapidArrival;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean autoRecommend;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public final Boolean timeFirst;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean highwayFirst;

    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean avoidJam;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer avoidCharge;

    @ProtoField(tag = 7, type = Message.Datatype.BOOL)
    public final Boolean avoidRestrict;

    private RouteStrategy(Builder builder) {
        this.rapidArrival = builder.rapidArrival;
        this.autoRecommend = builder.autoRecommend;
        this.timeFirst = builder.timeFirst;
        this.highwayFirst = builder.highwayFirst;
        this.avoidJam = builder.avoidJam;
        this.avoidCharge = builder.avoidCharge;
        this.avoidRestrict = builder.avoidRestrict;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<RouteStrategy> {
        public Boolean rapidArrival;
        public Boolean autoRecommend;
        public Boolean timeFirst;
        public Boolean highwayFirst;
        public Boolean avoidJam;
        public Integer avoidCharge;
        public Boolean avoidRestrict;

        public Builder() {
        }

        public Builder rapidArrival(Boolean rapidArrival) {
            this.rapidArrival = rapidArrival;
            return this;
        }

        public Builder autoRecommend(Boolean autoRecommend) {
            this.autoRecommend = autoRecommend;
            return this;
        }

        public Builder timeFirst(Boolean timeFirst) {
            this.timeFirst = timeFirst;
            return this;
        }

        public Builder highwayFirst(Boolean highwayFirst) {
            this.highwayFirst = highwayFirst;
            return this;
        }

        public Builder avoidJam(Boolean avoidJam) {
            this.avoidJam = avoidJam;
            return this;
        }

        public Builder avoidCharge(Integer avoidCharge) {
            this.avoidCharge = avoidCharge;
            return this;
        }

        public Builder avoidRestrict(Boolean avoidRestrict) {
            this.avoidRestrict = avoidRestrict;
            return this;
        }

        @Override
        public RouteStrategy build() {
            return new RouteStrategy(this);
        }
    }
}
