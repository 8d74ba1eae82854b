package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.ProtoEnum;

/** The map settings message's enum: the navigation app the driver navigates with. */
public enum NaviType implements ProtoEnum {
    Unknown(0),
    GaodeNavi(1),
    BaiduNavi(2),
    GaodeMap(3),
    NativeMap(4),
    BaiduMap(5);

    private final int value;

    NaviType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
