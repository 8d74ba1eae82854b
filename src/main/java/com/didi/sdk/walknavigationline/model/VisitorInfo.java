package com.didi.sdk.walknavigationline.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/** The walk route protocol: who asks (device, app version, system, time in seconds, sign-in token, phone) (Wire 1.x); tags are this project's own. */
public final class VisitorInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = STRING)
    public final String imei;

    @ProtoField(tag = 2, type = STRING)
    public final String appVersion;

    @ProtoField(tag = 3, type = ENUM)
    public final EnumOSType OS;

    @ProtoField(tag = 4, type = INT64)
    public final Long timeStampSec;

    @ProtoField(tag = 5, type = STRING)
    public final String token;

    @ProtoField(tag = 6, type = STRING)
    public final String phoneNum;

    private VisitorInfo(Builder builder) {
        this.imei = builder.imei;
        this.appVersion = builder.appVersion;
        this.OS = builder.OS;
        this.timeStampSec = builder.timeStampSec;
        this.token = builder.token;
        this.phoneNum = builder.phoneNum;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<VisitorInfo> {
        public String imei;
        public String appVersion;
        public EnumOSType OS;
        public Long timeStampSec;
        public String token;
        public String phoneNum;

        public Builder() {
        }

        public Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder OS(EnumOSType OS) {
            this.OS = OS;
            return this;
        }

        public Builder timeStampSec(Long timeStampSec) {
            this.timeStampSec = timeStampSec;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder phoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        @Override
        public VisitorInfo build() {
            return new VisitorInfo(this);
        }
    }
}
