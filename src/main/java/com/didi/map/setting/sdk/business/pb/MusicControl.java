package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.ProtoEnum;

/** The map settings message's enum: what music does while guidance speaks. */
public enum MusicControl implements ProtoEnum {
    TurnDown(0),
    Pause(1);

    private final int value;

    MusicControl(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
