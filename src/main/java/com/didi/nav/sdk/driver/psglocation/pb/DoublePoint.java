package com.didi.nav.sdk.driver.psglocation.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.DOUBLE;

/** The passenger location protocol (Wire 1.x): a position, longitude and latitude; tags are this project's own. */
public final class DoublePoint extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = DOUBLE)
    public final Double dlng;

    @ProtoField(tag = 2, type = DOUBLE)
    public final Double dlat;

    public DoublePoint(Double dlng, Double dlat) {
        this.dlng = dlng;
        this.dlat = dlat;
    }

    private DoublePoint(Builder builder) {
        this(builder.dlng, builder.dlat);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DoublePoint> {
        public Double dlng;
        public Double dlat;

        public Builder() {
        }

        public Builder dlng(Double dlng) {
            this.dlng = dlng;
            return this;
        }

        public Builder dlat(Double dlat) {
            this.dlat = dlat;
            return this;
        }

        @Override
        public DoublePoint build() {
            return new DoublePoint(this);
        }
    }
}
