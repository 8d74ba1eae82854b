package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The navigation session a route request belongs to (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class SessionInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String sessionId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer seq;

    private SessionInfo(Builder builder) {
        this.sessionId = builder.sessionId;
        this.seq = builder.seq;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<SessionInfo> {
        public String sessionId;
        public Integer seq;

        public Builder() {
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }

        @Override
        public SessionInfo build() {
            return new SessionInfo(this);
        }
    }
}
