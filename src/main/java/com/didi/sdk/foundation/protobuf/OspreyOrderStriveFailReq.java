/*
 * The push kit: the OspreyOrderStriveFailReq push payload (Wire 1.x);
 * it holds the fields that the project reads, none so far.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

public final class OspreyOrderStriveFailReq extends Message {
    private static final long serialVersionUID = 0L;

    public OspreyOrderStriveFailReq() {
    }

    private OspreyOrderStriveFailReq(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OspreyOrderStriveFailReq;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveFailReq> {
        @Override
        public OspreyOrderStriveFailReq build() {
            return new OspreyOrderStriveFailReq(this);
        }
    }
}
