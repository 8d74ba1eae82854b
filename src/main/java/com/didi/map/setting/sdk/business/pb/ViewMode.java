package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.ProtoEnum;

/** The map settings message's enum: the navigation map's heading. */
public enum ViewMode implements ProtoEnum {
    FollowCar(1),
    North(2);

    private final int value;

    ViewMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
