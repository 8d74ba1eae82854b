package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

/** A traffic event on the route: its id, kind, how it is told, its shape and the speed in it (Wire 1.x); tags are this project's own. */
public final class NaviTraffic extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT64)
    public final Long event_id;

    @ProtoField(tag = 2, type = INT32)
    public final Integer event_type;

    @ProtoField(tag = 3, type = INT32)
    public final Integer inform_type;

    @ProtoField(tag = 4, type = INT32)
    public final Integer shape_type;

    @ProtoField(tag = 5, type = INT32)
    public final Integer speed;

    private NaviTraffic(Builder builder) {
        this.event_id = builder.event_id;
        this.event_type = builder.event_type;
        this.inform_type = builder.inform_type;
        this.shape_type = builder.shape_type;
        this.speed = builder.speed;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<NaviTraffic> {
        public Long event_id;
        public Integer event_type;
        public Integer inform_type;
        public Integer shape_type;
        public Integer speed;

        public Builder() {
        }

        public Builder event_id(Long event_id) {
            this.event_id = event_id;
            return this;
        }

        public Builder event_type(Integer event_type) {
            this.event_type = event_type;
            return this;
        }

        public Builder inform_type(Integer inform_type) {
            this.inform_type = inform_type;
            return this;
        }

        public Builder shape_type(Integer shape_type) {
            this.shape_type = shape_type;
            return this;
        }

        public Builder speed(Integer speed) {
            this.speed = speed;
            return this;
        }

        @Override
        public NaviTraffic build() {
            return new NaviTraffic(this);
        }
    }
}
