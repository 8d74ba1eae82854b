package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The jam a route is asked to avoid (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class AvoidJamInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer avoidJamGeoIdx;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long eventId;

    private AvoidJamInfo(Builder builder) {
        this.avoidJamGeoIdx = builder.avoidJamGeoIdx;
        this.eventId = builder.eventId;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<AvoidJamInfo> {
        public Integer avoidJamGeoIdx;
        public Long eventId;

        public Builder() {
        }

        public Builder avoidJamGeoIdx(Integer avoidJamGeoIdx) {
            this.avoidJamGeoIdx = avoidJamGeoIdx;
            return this;
        }

        public Builder eventId(Long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        public AvoidJamInfo build() {
            return new AvoidJamInfo(this);
        }
    }
}
