/*
 * The push kit: the SecurityCommonClientCheckReq push payload (Wire 1.x);
 * it holds the fields that the project reads, none so far.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

public final class SecurityCommonClientCheckReq extends Message {
    private static final long serialVersionUID = 0L;

    public SecurityCommonClientCheckReq() {
    }

    private SecurityCommonClientCheckReq(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SecurityCommonClientCheckReq;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<SecurityCommonClientCheckReq> {
        @Override
        public SecurityCommonClientCheckReq build() {
            return new SecurityCommonClientCheckReq(this);
        }
    }
}
