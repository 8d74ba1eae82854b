/*
 * The push kit: the source of a location report.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum SourceType implements ProtoEnum {
    SourceTypeDefault(0),
    SourceTypeRalterix(1),
    SourceTypeHxz(2),
    SourceTypeTripcloud(3),
    SouceTypeKeQi(4);

    private final int value;

    SourceType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
