package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.ProtoEnum;

/** The scene a route is asked in (Wire 1.x; the route service's protocol, values this project's own). */
public enum NaviScene implements ProtoEnum {
    Unknown(0),
    Hotnavi(1),
    Aftermarket(2),
    HomepageDispatch(3),
    Intervene(4),
    Xversion(5),
    Selfnavi(6),
    PsgSelfnavi(7);

    private final int value;

    NaviScene(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
