package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The driver status protocol (Wire 1.x): the car's fix matched onto its route: the route, the point index (-1 off the route) and distance (m) along it, the road link, the map data version; tags and numbers are this project's own. */
public final class AdsorbLocInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final DriverLoc loc;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long routeID;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer geoIndex;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer geoDistanceM;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long linkID;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String mapVersion;

    private AdsorbLocInfo(Builder builder) {
        this.loc = builder.loc;
        this.routeID = builder.routeID;
        this.geoIndex = builder.geoIndex;
        this.geoDistanceM = builder.geoDistanceM;
        this.linkID = builder.linkID;
        this.mapVersion = builder.mapVersion;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<AdsorbLocInfo> {
        public DriverLoc loc;
        public Long routeID;
        public Integer geoIndex;
        public Integer geoDistanceM;
        public Long linkID;
        public String mapVersion;

        public Builder() {
        }

        public Builder loc(DriverLoc loc) {
            this.loc = loc;
            return this;
        }

        public Builder routeID(Long routeID) {
            this.routeID = routeID;
            return this;
        }

        public Builder geoIndex(Integer geoIndex) {
            this.geoIndex = geoIndex;
            return this;
        }

        public Builder geoDistanceM(Integer geoDistanceM) {
            this.geoDistanceM = geoDistanceM;
            return this;
        }

        public Builder linkID(Long linkID) {
            this.linkID = linkID;
            return this;
        }

        public Builder mapVersion(String mapVersion) {
            this.mapVersion = mapVersion;
            return this;
        }

        @Override
        public AdsorbLocInfo build() {
            return new AdsorbLocInfo(this);
        }
    }
}
