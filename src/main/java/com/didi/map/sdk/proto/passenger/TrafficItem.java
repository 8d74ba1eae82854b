package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

/** A traffic item: its event and the stretch of the route it covers (point indexes and ends) (Wire 1.x); tags are this project's own. */
public final class TrafficItem extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final NaviTraffic navi_traffic;

    @ProtoField(tag = 2, type = INT32)
    public final Integer startIndex;

    @ProtoField(tag = 3, type = INT32)
    public final Integer endIndex;

    @ProtoField(tag = 4)
    public final DoublePoint startPoint;

    @ProtoField(tag = 5)
    public final DoublePoint endPoint;

    private TrafficItem(Builder builder) {
        this.navi_traffic = builder.navi_traffic;
        this.startIndex = builder.startIndex;
        this.endIndex = builder.endIndex;
        this.startPoint = builder.startPoint;
        this.endPoint = builder.endPoint;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TrafficItem> {
        public NaviTraffic navi_traffic;
        public Integer startIndex;
        public Integer endIndex;
        public DoublePoint startPoint;
        public DoublePoint endPoint;

        public Builder() {
        }

        public Builder navi_traffic(NaviTraffic navi_traffic) {
            this.navi_traffic = navi_traffic;
            return this;
        }

        public Builder startIndex(Integer startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        public Builder endIndex(Integer endIndex) {
            this.endIndex = endIndex;
            return this;
        }

        public Builder startPoint(DoublePoint startPoint) {
            this.startPoint = startPoint;
            return this;
        }

        public Builder endPoint(DoublePoint endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        @Override
        public TrafficItem build() {
            return new TrafficItem(this);
        }
    }
}
