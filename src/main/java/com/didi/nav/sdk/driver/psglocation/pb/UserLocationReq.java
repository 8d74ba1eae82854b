package com.didi.nav.sdk.driver.psglocation.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/** The passenger location protocol (Wire 1.x): the driver's request, the passengers asked for and the driver's token; tags are this project's own. */
public final class UserLocationReq extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, label = REPEATED, messageType = UserInfo.class)
    public final List<UserInfo> users;

    @ProtoField(tag = 2, type = STRING)
    public final String token;

    private UserLocationReq(Builder builder) {
        this.users = immutableCopyOf(builder.users);
        this.token = builder.token;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<UserLocationReq> {
        public List<UserInfo> users;
        public String token;

        public Builder() {
        }

        public Builder users(List<UserInfo> users) {
            this.users = checkForNulls(users);
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        @Override
        public UserLocationReq build() {
            return new UserLocationReq(this);
        }
    }
}
