package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.ProtoEnum;

/** Where a track point's position came from (Wire 1.x; the route service's protocol, values this project's own). */
public enum LocationSource implements ProtoEnum {
    Unknown(0),
    GPS(1),
    Network(2),
    VDR(3);

    private final int value;

    LocationSource(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
