/*
 * Stand-in for the maker's push kit (not served by any registry): a received app push message.
 */
package com.didi.sdk.push;

import com.didi.sdk.tpush.protobuf.PushMsg;

public final class PushMsgResponse extends PushResponse {
    private final PushMsg pushMsg;

    public PushMsgResponse(byte[] seqId, PushMsg pushMsg) {
        super(seqId);
        this.pushMsg = pushMsg;
    }

    public PushMsg getPushMsg() {
        return pushMsg;
    }
}
