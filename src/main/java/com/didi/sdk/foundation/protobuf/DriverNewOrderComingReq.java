/*
 * The push kit: the DriverNewOrderComingReq push payload (Wire 1.x);
 * it holds the fields that the project reads, none so far.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

public final class DriverNewOrderComingReq extends Message {
    private static final long serialVersionUID = 0L;

    public DriverNewOrderComingReq() {
    }

    private DriverNewOrderComingReq(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DriverNewOrderComingReq;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<DriverNewOrderComingReq> {
        @Override
        public DriverNewOrderComingReq build() {
            return new DriverNewOrderComingReq(this);
        }
    }
}
