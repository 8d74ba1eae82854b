package com.didi.nav.sdk.driver.psglocation.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/** The passenger location protocol (Wire 1.x): the server's answer, its code and message and a location per passenger; tags are this project's own. */
public final class UserLocationRes extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT32)
    public final Integer ret;

    @ProtoField(tag = 2, type = STRING)
    public final String msg;

    @ProtoField(tag = 3, label = REPEATED, messageType = UserLocation.class)
    public final List<UserLocation> userLocations;

    private UserLocationRes(Builder builder) {
        this.ret = builder.ret;
        this.msg = builder.msg;
        this.userLocations = immutableCopyOf(builder.userLocations);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<UserLocationRes> {
        public Integer ret;
        public String msg;
        public List<UserLocation> userLocations;

        public Builder() {
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder userLocations(List<UserLocation> userLocations) {
            this.userLocations = checkForNulls(userLocations);
            return this;
        }

        @Override
        public UserLocationRes build() {
            return new UserLocationRes(this);
        }
    }
}
