package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** The recent track sent with a route request (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class HisTraj extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final DiffGeoPoints historyTraj;

    @ProtoField(tag = 2, type = Message.Datatype.FLOAT, label = Message.Label.REPEATED)
    public final List<Float> hisAccuracy;

    @ProtoField(tag = 3, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> hisDirection;

    @ProtoField(tag = 4, type = Message.Datatype.ENUM, label = Message.Label.REPEATED, enumType = LocationSource.class)
    public final List<LocationSource> hisLocationSource;

    @ProtoField(tag = 5, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> hisSpeed;

    @ProtoField(tag = 6, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public final List<Long> hisTimestamp;

    @ProtoField(tag = 7, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> satellitesNum;

    @ProtoField(tag = 8, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> flpExt;

    private HisTraj(Builder builder) {
        this.historyTraj = builder.historyTraj;
        this.hisAccuracy = immutableCopyOf(builder.hisAccuracy);
        this.hisDirection = immutableCopyOf(builder.hisDirection);
        this.hisLocationSource = immutableCopyOf(builder.hisLocationSource);
        this.hisSpeed = immutableCopyOf(builder.hisSpeed);
        this.hisTimestamp = immutableCopyOf(builder.hisTimestamp);
        this.satellitesNum = immutableCopyOf(builder.satellitesNum);
        this.flpExt = immutableCopyOf(builder.flpExt);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<HisTraj> {
        public DiffGeoPoints historyTraj;
        public List<Float> hisAccuracy;
        public List<Integer> hisDirection;
        public List<LocationSource> hisLocationSource;
        public List<Integer> hisSpeed;
        public List<Long> hisTimestamp;
        public List<Integer> satellitesNum;
        public List<String> flpExt;

        public Builder() {
        }

        public Builder historyTraj(DiffGeoPoints historyTraj) {
            this.historyTraj = historyTraj;
            return this;
        }

        public Builder hisAccuracy(List<Float> hisAccuracy) {
            this.hisAccuracy = hisAccuracy;
            return this;
        }

        public Builder hisDirection(List<Integer> hisDirection) {
            this.hisDirection = hisDirection;
            return this;
        }

        public Builder hisLocationSource(List<LocationSource> hisLocationSource) {
            this.hisLocationSource = hisLocationSource;
            return this;
        }

        public Builder hisSpeed(List<Integer> hisSpeed) {
            this.hisSpeed = hisSpeed;
            return this;
        }

        public Builder hisTimestamp(List<Long> hisTimestamp) {
            this.hisTimestamp = hisTimestamp;
            return this;
        }

        public Builder satellitesNum(List<Integer> satellitesNum) {
            this.satellitesNum = satellitesNum;
            return this;
        }

        public Builder flpExt(List<String> flpExt) {
            this.flpExt = flpExt;
            return this;
        }

        @Override
        public HisTraj build() {
            return new HisTraj(this);
        }
    }
}
