package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Who asks a route (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class UserInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String ticket;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long userId;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String plateNumber;

    private UserInfo(Builder builder) {
        this.ticket = builder.ticket;
        this.userId = builder.userId;
        this.plateNumber = builder.plateNumber;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<UserInfo> {
        public String ticket;
        public Long userId;
        public String plateNumber;

        public Builder() {
        }

        public Builder ticket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder plateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
            return this;
        }

        @Override
        public UserInfo build() {
            return new UserInfo(this);
        }
    }
}
