/*
 * The push kit: the TravelRealtimeFeeReqV2 push payload (Wire 1.x);
 * it holds the fields that the project reads, none so far.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

public final class TravelRealtimeFeeReqV2 extends Message {
    private static final long serialVersionUID = 0L;

    public TravelRealtimeFeeReqV2() {
    }

    private TravelRealtimeFeeReqV2(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TravelRealtimeFeeReqV2;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<TravelRealtimeFeeReqV2> {
        @Override
        public TravelRealtimeFeeReqV2 build() {
            return new TravelRealtimeFeeReqV2(this);
        }
    }
}
