package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.ProtoEnum;

/** The map settings message's enum: day or night colours of the navigation map. */
public enum NightMode implements ProtoEnum {
    Auto(1),
    DayOnly(2),
    NightOnly(3);

    private final int value;

    NightMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
