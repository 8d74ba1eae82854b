/*
 * The push kit: the dispatch server's message types, carried in a BinaryMsg.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum DispatchMessageType implements ProtoEnum {
    kDispatchMessageTypeDriverFilterOrderReq(1),
    kDispatchMessageTypeMapTrafficStatusReq(2);

    private final int value;

    DispatchMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
