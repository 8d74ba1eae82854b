/*
 * The push kit: the coordinate system of a
 * reported position.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum CoordinateType implements ProtoEnum {
    WGS_84(0),
    GCJ_02(1),
    BD_09(2);

    private final int value;

    CoordinateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
