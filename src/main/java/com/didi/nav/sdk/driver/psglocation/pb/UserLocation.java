package com.didi.nav.sdk.driver.psglocation.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.FLOAT;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;

/** The passenger location protocol (Wire 1.x): one passenger's answer: its code (0 found), position, heading, source, accuracy and time in seconds; tags are this project's own. */
public final class UserLocation extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT64)
    public final Long userId;

    @ProtoField(tag = 2, type = INT32)
    public final Integer ret;

    @ProtoField(tag = 3)
    public final DoublePoint userLocation;

    @ProtoField(tag = 4, type = FLOAT)
    public final Float direction;

    @ProtoField(tag = 5, type = ENUM)
    public final LocationSource source;

    @ProtoField(tag = 6, type = INT32)
    public final Integer accuracy;

    @ProtoField(tag = 7, type = INT64)
    public final Long timestamp;

    private UserLocation(Builder builder) {
        this.userId = builder.userId;
        this.ret = builder.ret;
        this.userLocation = builder.userLocation;
        this.direction = builder.direction;
        this.source = builder.source;
        this.accuracy = builder.accuracy;
        this.timestamp = builder.timestamp;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<UserLocation> {
        public Long userId;
        public Integer ret;
        public DoublePoint userLocation;
        public Float direction;
        public LocationSource source;
        public Integer accuracy;
        public Long timestamp;

        public Builder() {
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder userLocation(DoublePoint userLocation) {
            this.userLocation = userLocation;
            return this;
        }

        public Builder direction(Float direction) {
            this.direction = direction;
            return this;
        }

        public Builder source(LocationSource source) {
            this.source = source;
            return this;
        }

        public Builder accuracy(Integer accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public UserLocation build() {
            return new UserLocation(this);
        }
    }
}
