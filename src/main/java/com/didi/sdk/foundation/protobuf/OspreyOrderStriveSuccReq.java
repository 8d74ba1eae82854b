/*
 * The push kit: the OspreyOrderStriveSuccReq push payload (Wire 1.x);
 * it holds the fields that the project reads, none so far.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

public final class OspreyOrderStriveSuccReq extends Message {
    private static final long serialVersionUID = 0L;

    public OspreyOrderStriveSuccReq() {
    }

    private OspreyOrderStriveSuccReq(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OspreyOrderStriveSuccReq;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveSuccReq> {
        @Override
        public OspreyOrderStriveSuccReq build() {
            return new OspreyOrderStriveSuccReq(this);
        }
    }
}
