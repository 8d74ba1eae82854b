package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The driver status protocol (Wire 1.x): a fix of the car: position, speed (m/s), accuracy (m), its times (ms) and source; tags and numbers are this project's own. */
public final class DoublePoint extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.FLOAT)
    public final Float lat;

    @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
    public final Float lng;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer speed;

    @ProtoField(tag = 4, type = Message.Datatype.FLOAT)
    public final Float accuracy;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long gpsTimestamp;

    @ProtoField(tag = 7, type = Message.Datatype.ENUM)
    public final LocationSource gpsSource;

    private DoublePoint(Builder builder) {
        this.lat = builder.lat;
        this.lng = builder.lng;
        this.speed = builder.speed;
        this.accuracy = builder.accuracy;
        this.timestamp = builder.timestamp;
        this.gpsTimestamp = builder.gpsTimestamp;
        this.gpsSource = builder.gpsSource;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DoublePoint> {
        public Float lat;
        public Float lng;
        public Integer speed;
        public Float accuracy;
        public Long timestamp;
        public Long gpsTimestamp;
        public LocationSource gpsSource;

        public Builder() {
        }

        public Builder lat(Float lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(Float lng) {
            this.lng = lng;
            return this;
        }

        public Builder speed(Integer speed) {
            this.speed = speed;
            return this;
        }

        public Builder accuracy(Float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder gpsTimestamp(Long gpsTimestamp) {
            this.gpsTimestamp = gpsTimestamp;
            return this;
        }

        public Builder gpsSource(LocationSource gpsSource) {
            this.gpsSource = gpsSource;
            return this;
        }

        @Override
        public DoublePoint build() {
            return new DoublePoint(this);
        }
    }
}
