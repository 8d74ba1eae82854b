/*
 * The push kit: the DriverOrderCancelledReq push payload (Wire 1.x);
 * it holds the fields that the project reads, none so far.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

public final class DriverOrderCancelledReq extends Message {
    private static final long serialVersionUID = 0L;

    public DriverOrderCancelledReq() {
    }

    private DriverOrderCancelledReq(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DriverOrderCancelledReq;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<DriverOrderCancelledReq> {
        @Override
        public DriverOrderCancelledReq build() {
            return new DriverOrderCancelledReq(this);
        }
    }
}
