package com.didi.nav.sdk.driver.psglocation.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/** The passenger location protocol (Wire 1.x): a passenger asked for, by order and user id, with the driver's phone and device; tags are this project's own. */
public final class UserInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = STRING)
    public final String orderId;

    @ProtoField(tag = 2, type = STRING)
    public final String phone;

    @ProtoField(tag = 3, type = INT64)
    public final Long userId;

    @ProtoField(tag = 4, type = STRING)
    public final String deviceId;

    public UserInfo(String orderId, String phone, Long userId, String deviceId) {
        this.orderId = orderId;
        this.phone = phone;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    private UserInfo(Builder builder) {
        this(builder.orderId, builder.phone, builder.userId, builder.deviceId);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<UserInfo> {
        public String orderId;
        public String phone;
        public Long userId;
        public String deviceId;

        public Builder() {
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public UserInfo build() {
            return new UserInfo(this);
        }
    }
}
