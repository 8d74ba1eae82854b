/*
 * Stand-in for the maker's push kit (not served by any registry): a message received on the channel.
 */
package com.didi.sdk.push;

public abstract class PushResponse {
    private final byte[] seqId;

    protected PushResponse(byte[] seqId) {
        this.seqId = seqId;
    }

    public byte[] getSeqId() {
        return seqId;
    }
}
