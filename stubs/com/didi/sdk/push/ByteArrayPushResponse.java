/*
 * Stand-in for the maker's push kit (not served by any registry): a received message kept as its
 * channel message type and its bytes.
 */
package com.didi.sdk.push;

public final class ByteArrayPushResponse extends PushResponse {
    private final int msgType;
    private final byte[] originData;

    public ByteArrayPushResponse(int msgType, byte[] seqId, byte[] originData) {
        super(seqId);
        this.msgType = msgType;
        this.originData = originData;
    }

    public int getMsgType() {
        return msgType;
    }

    public byte[] getOriginData() {
        return originData;
    }
}
