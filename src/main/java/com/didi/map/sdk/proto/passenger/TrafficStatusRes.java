package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

/** The passenger traffic status answer: its result code, the traffic items, the stretches' times and the navigation events as bytes (Wire 1.x); tags are this project's own. */
public final class TrafficStatusRes extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT32)
    public final Integer ret;

    @ProtoField(tag = 2, label = REPEATED)
    public final java.util.List<TrafficItem> traffic;

    @ProtoField(tag = 3, label = REPEATED)
    public final java.util.List<NaviTrafficSegment> traffic_segments;

    @ProtoField(tag = 4, type = BYTES)
    public final ByteString naviEvents;

    private TrafficStatusRes(Builder builder) {
        this.ret = builder.ret;
        this.traffic = immutableCopyOf(builder.traffic);
        this.traffic_segments = immutableCopyOf(builder.traffic_segments);
        this.naviEvents = builder.naviEvents;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TrafficStatusRes> {
        public Integer ret;
        public java.util.List<TrafficItem> traffic;
        public java.util.List<NaviTrafficSegment> traffic_segments;
        public ByteString naviEvents;

        public Builder() {
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder traffic(java.util.List<TrafficItem> traffic) {
            this.traffic = traffic;
            return this;
        }

        public Builder traffic_segments(java.util.List<NaviTrafficSegment> traffic_segments) {
            this.traffic_segments = traffic_segments;
            return this;
        }

        public Builder naviEvents(ByteString naviEvents) {
            this.naviEvents = naviEvents;
            return this;
        }

        @Override
        public TrafficStatusRes build() {
            return new TrafficStatusRes(this);
        }
    }
}
