package com.didi.map.sdk.proto.driver;

import com.squareup.wire.ProtoEnum;

/** The driver status protocol (Wire 1.x): the phone's system; tags and numbers are this project's own. */
public enum enumOSType implements ProtoEnum {
    Android(1),
    IOS(2);

    private final int value;

    enumOSType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
