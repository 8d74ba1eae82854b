package com.didi.sdk.walknavigationline.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.FLOAT;

/** The walk route protocol (Wire 1.x): a point, longitude and latitude; tags are this project's own. */
public final class DoubleGeo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = FLOAT)
    public final Float lng;

    @ProtoField(tag = 2, type = FLOAT)
    public final Float lat;

    public DoubleGeo(Float lng, Float lat) {
        this.lng = lng;
        this.lat = lat;
    }
}
