package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A route request (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class MapNaviReq extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final UserInfo userInfo;

    @ProtoField(tag = 2)
    public final RouteInfo routeInfo;

    @ProtoField(tag = 3)
    public final TraceInfo traceInfo;

    @ProtoField(tag = 4)
    public final SdkInfo sdkInfo;

    @ProtoField(tag = 5)
    public final SessionInfo sessionInfo;

    @ProtoField(tag = 6)
    public final SwitchInfo switchInfo;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer sourceType;

    private MapNaviReq(Builder builder) {
        this.userInfo = builder.userInfo;
        this.routeInfo = builder.routeInfo;
        this.traceInfo = builder.traceInfo;
        this.sdkInfo = builder.sdkInfo;
        this.sessionInfo = builder.sessionInfo;
        this.switchInfo = builder.switchInfo;
        this.sourceType = builder.sourceType;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<MapNaviReq> {
        public UserInfo userInfo;
        public RouteInfo routeInfo;
        public TraceInfo traceInfo;
        public SdkInfo sdkInfo;
        public SessionInfo sessionInfo;
        public SwitchInfo switchInfo;
        public Integer sourceType;

        public Builder() {
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder routeInfo(RouteInfo routeInfo) {
            this.routeInfo = routeInfo;
            return this;
        }

        public Builder traceInfo(TraceInfo traceInfo) {
            this.traceInfo = traceInfo;
            return this;
        }

        public Builder sdkInfo(SdkInfo sdkInfo) {
            this.sdkInfo = sdkInfo;
            return this;
        }

        public Builder sessionInfo(SessionInfo sessionInfo) {
            this.sessionInfo = sessionInfo;
            return this;
        }

        public Builder switchInfo(SwitchInfo switchInfo) {
            this.switchInfo = switchInfo;
            return this;
        }

        public Builder sourceType(Integer sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        @Override
        public MapNaviReq build() {
            return new MapNaviReq(this);
        }
    }
}
