package com.didi.nav.sdk.driver.psglocation.pb;

import com.squareup.wire.ProtoEnum;

/** The passenger location protocol (Wire 1.x): where a passenger's position came from. */
public enum LocationSource implements ProtoEnum {
    Unknown(0),
    GPS(1),
    Network(2);

    private final int value;

    LocationSource(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
