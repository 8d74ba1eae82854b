package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/** The passenger traffic status request of a route (Wire 1.x); tags are this project's own. */
public final class TrafficStatusReq extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT64)
    public final Long routeId;

    @ProtoField(tag = 2, type = STRING)
    public final String sdkmaptype;

    @ProtoField(tag = 3, type = STRING)
    public final String ticket;

    @ProtoField(tag = 4, type = STRING)
    public final String routeEngineType;

    @ProtoField(tag = 5, type = INT32)
    public final Integer role;

    @ProtoField(tag = 6, type = STRING)
    public final String phoneNum;

    @ProtoField(tag = 7, type = STRING)
    public final String version;

    @ProtoField(tag = 8, type = INT32)
    public final Integer is_navi;

    @ProtoField(tag = 9)
    public final NaviStatus status;

    private TrafficStatusReq(Builder builder) {
        this.routeId = builder.routeId;
        this.sdkmaptype = builder.sdkmaptype;
        this.ticket = builder.ticket;
        this.routeEngineType = builder.routeEngineType;
        this.role = builder.role;
        this.phoneNum = builder.phoneNum;
        this.version = builder.version;
        this.is_navi = builder.is_navi;
        this.status = builder.status;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TrafficStatusReq> {
        public Long routeId;
        public String sdkmaptype;
        public String ticket;
        public String routeEngineType;
        public Integer role;
        public String phoneNum;
        public String version;
        public Integer is_navi;
        public NaviStatus status;

        public Builder() {
        }

        public Builder routeId(Long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder sdkmaptype(String sdkmaptype) {
            this.sdkmaptype = sdkmaptype;
            return this;
        }

        public Builder ticket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder routeEngineType(String routeEngineType) {
            this.routeEngineType = routeEngineType;
            return this;
        }

        public Builder role(Integer role) {
            this.role = role;
            return this;
        }

        public Builder phoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder is_navi(Integer is_navi) {
            this.is_navi = is_navi;
            return this;
        }

        public Builder status(NaviStatus status) {
            this.status = status;
            return this;
        }

        @Override
        public TrafficStatusReq build() {
            return new TrafficStatusReq(this);
        }
    }
}
