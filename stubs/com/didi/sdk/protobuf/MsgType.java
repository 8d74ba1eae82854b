/*
 * Stand-in for the maker's push kit (not served by any registry): the push channel's message types
 * (numbers are this project's own, the same as com.didi.sdk.foundation.protobuf.MsgType).
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(1),
    kMsgTypeDispatchSvrNoRspReq(2),
    kMsgTypeCdntSvrDownReq(3);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
