/*
 * Stand-in for the maker's push kit (not served by any registry): a received message kept as its bytes.
 */
package com.didi.sdk.push;

public final class ByteArrayPushResponse extends PushResponse {
    private final byte[] originData;

    public ByteArrayPushResponse(byte[] seqId, byte[] originData) {
        super(seqId);
        this.originData = originData;
    }

    public byte[] getOriginData() {
        return originData;
    }
}
