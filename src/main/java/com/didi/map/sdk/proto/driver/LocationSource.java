package com.didi.map.sdk.proto.driver;

import com.squareup.wire.ProtoEnum;

/** The driver status protocol (Wire 1.x): where a fix came from; tags and numbers are this project's own. */
public enum LocationSource implements ProtoEnum {
    GPS(1),
    NETWORK(2);

    private final int value;

    LocationSource(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
