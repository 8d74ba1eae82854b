package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The client asking a route (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class SdkInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String didiVersion;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String imei;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String os;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long reqTime;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String version;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String deviceId;

    private SdkInfo(Builder builder) {
        this.didiVersion = builder.didiVersion;
        this.imei = builder.imei;
        this.os = builder.os;
        this.reqTime = builder.reqTime;
        this.version = builder.version;
        this.deviceId = builder.deviceId;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<SdkInfo> {
        public String didiVersion;
        public String imei;
        public String os;
        public Long reqTime;
        public String version;
        public String deviceId;

        public Builder() {
        }

        public Builder didiVersion(String didiVersion) {
            this.didiVersion = didiVersion;
            return this;
        }

        public Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder os(String os) {
            this.os = os;
            return this;
        }

        public Builder reqTime(Long reqTime) {
            this.reqTime = reqTime;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public SdkInfo build() {
            return new SdkInfo(this);
        }
    }
}
