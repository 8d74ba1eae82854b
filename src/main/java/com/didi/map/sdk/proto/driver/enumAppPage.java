package com.didi.map.sdk.proto.driver;

import com.squareup.wire.ProtoEnum;

/** The driver status protocol (Wire 1.x): the page the app shows while reporting; tags and numbers are this project's own. */
public enum enumAppPage implements ProtoEnum {
    LightNavi(1),
    FullNavi(2),
    Others(3);

    private final int value;

    enumAppPage(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
