package com.didi.map.sdk.proto.driver;

import com.squareup.wire.ProtoEnum;

/** The driver status protocol (Wire 1.x): whether the app is in front; tags and numbers are this project's own. */
public enum enumAppState implements ProtoEnum {
    Active(1),
    Background(2);

    private final int value;

    enumAppState(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
