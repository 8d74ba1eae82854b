/*
 * The push kit: the CdntSvrDownReq push payload (Wire 1.x);
 * it holds the fields that the project reads, none so far.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

public final class CdntSvrDownReq extends Message {
    private static final long serialVersionUID = 0L;

    public CdntSvrDownReq() {
    }

    private CdntSvrDownReq(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CdntSvrDownReq;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<CdntSvrDownReq> {
        @Override
        public CdntSvrDownReq build() {
            return new CdntSvrDownReq(this);
        }
    }
}
