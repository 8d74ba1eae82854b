package com.didi.sdk.walknavigationline.model;

import com.squareup.wire.ProtoEnum;

/** The walk route protocol (Wire 1.x): the asking device's system; values are this project's own. */
public enum EnumOSType implements ProtoEnum {
    Android(1),
    IOS(2);

    private final int value;

    EnumOSType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
