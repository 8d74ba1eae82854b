package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.*;

/** The map settings protocol (Wire 1.x): a fetch or an update of the driver's settings; tags are this project's own. */
public final class Request extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT64)
    public final Long driverId;

    @ProtoField(tag = 2, type = INT32)
    public final Integer bizType;

    @ProtoField(tag = 3, type = INT64)
    public final Long confVersion;

    @ProtoField(tag = 4, type = STRING)
    public final String version;

    @ProtoField(tag = 5, type = INT64)
    public final Long timestamp;

    @ProtoField(tag = 6, type = STRING)
    public final String idempotence;

    @ProtoField(tag = 7, type = STRING)
    public final String token;

    @ProtoField(tag = 8, type = STRING)
    public final String phone;

    @ProtoField(tag = 9)
    public final ConfInfo confInfo;

    private Request(Builder builder) {
        this.driverId = builder.driverId;
        this.bizType = builder.bizType;
        this.confVersion = builder.confVersion;
        this.version = builder.version;
        this.timestamp = builder.timestamp;
        this.idempotence = builder.idempotence;
        this.token = builder.token;
        this.phone = builder.phone;
        this.confInfo = builder.confInfo;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Request> {
        public Long driverId;
        public Integer bizType;
        public Long confVersion;
        public String version;
        public Long timestamp;
        public String idempotence;
        public String token;
        public String phone;
        public ConfInfo confInfo;

        public Builder() {
        }

        public Builder driverId(Long driverId) {
            this.driverId = driverId;
            return this;
        }

        public Builder bizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder confVersion(Long confVersion) {
            this.confVersion = confVersion;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder idempotence(String idempotence) {
            this.idempotence = idempotence;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder confInfo(ConfInfo confInfo) {
            this.confInfo = confInfo;
            return this;
        }

        @Override
        public Request build() {
            return new Request(this);
        }
    }
}
