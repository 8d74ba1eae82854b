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

    private DoubleGeo(Builder builder) {
        this(builder.lng, builder.lat);
        setBuilder(builder);
    }

    /** How the protocol reads a point back. */
    public static final class Builder extends Message.Builder<DoubleGeo> {
        public Float lng;
        public Float lat;

        public Builder() {
        }

        public Builder lng(Float lng) {
            this.lng = lng;
            return this;
        }

        public Builder lat(Float lat) {
            this.lat = lat;
            return this;
        }

        @Override
        public DoubleGeo build() {
            return new DoubleGeo(this);
        }
    }
}
