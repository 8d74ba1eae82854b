package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A place of a route request: position, name, POI and where it was picked (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class DoublePoint extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.FLOAT)
    public final Float lat;

    @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
    public final Float lng;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String name;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String UID;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String pointSource;

    @ProtoField(tag = 6, type = Message.Datatype.DOUBLE)
    public final Double dlat;

    @ProtoField(tag = 7, type = Message.Datatype.DOUBLE)
    public final Double dlng;

    private DoublePoint(Builder builder) {
        this.lat = builder.lat;
        this.lng = builder.lng;
        this.name = builder.name;
        this.UID = builder.UID;
        this.pointSource = builder.pointSource;
        this.dlat = builder.dlat;
        this.dlng = builder.dlng;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DoublePoint> {
        public Float lat;
        public Float lng;
        public String name;
        public String UID;
        public String pointSource;
        public Double dlat;
        public Double dlng;

        public Builder() {
        }

        public Builder lat(Float lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(Float lng) {
            this.lng = lng;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder UID(String UID) {
            this.UID = UID;
            return this;
        }

        public Builder pointSource(String pointSource) {
            this.pointSource = pointSource;
            return this;
        }

        public Builder dlat(Double dlat) {
            this.dlat = dlat;
            return this;
        }

        public Builder dlng(Double dlng) {
            this.dlng = dlng;
            return this;
        }

        @Override
        public DoublePoint build() {
            return new DoublePoint(this);
        }
    }
}
