/*
 * The push kit: the broadcast order's extra info that a filter report carries (Wire 1.x); it holds
 * the fields that the project sets, none so far.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

public final class DriverBroadcastOrderExtraInfo extends Message {
    private static final long serialVersionUID = 0L;

    public DriverBroadcastOrderExtraInfo() {
    }

    private DriverBroadcastOrderExtraInfo(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DriverBroadcastOrderExtraInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<DriverBroadcastOrderExtraInfo> {
        @Override
        public DriverBroadcastOrderExtraInfo build() {
            return new DriverBroadcastOrderExtraInfo(this);
        }
    }
}
