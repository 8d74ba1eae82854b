package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** What the route answer should carry (Wire 1.x; the route service's protocol, tags in field order, this project's own). */
public final class SwitchInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer cameraDisplay;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer diaUpgrade;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer fbRoadname;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer fishbone;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer multi;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer ngFlag;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer ngVersion;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer vector;

    @ProtoField(tag = 9, type = Message.Datatype.BOOL)
    public final Boolean needMjo;

    @ProtoField(tag = 10, type = Message.Datatype.BOOL)
    public final Boolean needMission;

    @ProtoField(tag = 11, type = Message.Datatype.BOOL)
    public final Boolean needTrafficEvent;

    @ProtoField(tag = 12, type = Message.Datatype.BOOL)
    public final Boolean isForcedYaw;

    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer parkVersion;

    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public final Integer ngPackStrategy;

    @ProtoField(tag = 15, type = Message.Datatype.BOOL)
    public final Boolean needRecommendGp;

    @ProtoField(tag = 16, type = Message.Datatype.BOOL)
    public final Boolean needRiskRoad;

    @ProtoField(tag = 17, type = Message.Datatype.BOOL)
    public final Boolean needBestJamRoute;

    private SwitchInfo(Builder builder) {
        this.cameraDisplay = builder.cameraDisplay;
        this.diaUpgrade = builder.diaUpgrade;
        this.fbRoadname = builder.fbRoadname;
        this.fishbone = builder.fishbone;
        this.multi = builder.multi;
        this.ngFlag = builder.ngFlag;
        this.ngVersion = builder.ngVersion;
        this.vector = builder.vector;
        this.needMjo = builder.needMjo;
        this.needMission = builder.needMission;
        this.needTrafficEvent = builder.needTrafficEvent;
        this.isForcedYaw = builder.isForcedYaw;
        this.parkVersion = builder.parkVersion;
        this.ngPackStrategy = builder.ngPackStrategy;
        this.needRecommendGp = builder.needRecommendGp;
        this.needRiskRoad = builder.needRiskRoad;
        this.needBestJamRoute = builder.needBestJamRoute;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<SwitchInfo> {
        public Integer cameraDisplay;
        public Integer diaUpgrade;
        public Integer fbRoadname;
        public Integer fishbone;
        public Integer multi;
        public Integer ngFlag;
        public Integer ngVersion;
        public Integer vector;
        public Boolean needMjo;
        public Boolean needMission;
        public Boolean needTrafficEvent;
        public Boolean isForcedYaw;
        public Integer parkVersion;
        public Integer ngPackStrategy;
        public Boolean needRecommendGp;
        public Boolean needRiskRoad;
        public Boolean needBestJamRoute;

        public Builder() {
        }

        public Builder cameraDisplay(Integer cameraDisplay) {
            this.cameraDisplay = cameraDisplay;
            return this;
        }

        public Builder diaUpgrade(Integer diaUpgrade) {
            this.diaUpgrade = diaUpgrade;
            return this;
        }

        public Builder fbRoadname(Integer fbRoadname) {
            this.fbRoadname = fbRoadname;
            return this;
        }

        public Builder fishbone(Integer fishbone) {
            this.fishbone = fishbone;
            return this;
        }

        public Builder multi(Integer multi) {
            this.multi = multi;
            return this;
        }

        public Builder ngFlag(Integer ngFlag) {
            this.ngFlag = ngFlag;
            return this;
        }

        public Builder ngVersion(Integer ngVersion) {
            this.ngVersion = ngVersion;
            return this;
        }

        public Builder vector(Integer vector) {
            this.vector = vector;
            return this;
        }

        public Builder needMjo(Boolean needMjo) {
            this.needMjo = needMjo;
            return this;
        }

        public Builder needMission(Boolean needMission) {
            this.needMission = needMission;
            return this;
        }

        public Builder needTrafficEvent(Boolean needTrafficEvent) {
            this.needTrafficEvent = needTrafficEvent;
            return this;
        }

        public Builder isForcedYaw(Boolean isForcedYaw) {
            this.isForcedYaw = isForcedYaw;
            return this;
        }

        public Builder parkVersion(Integer parkVersion) {
            this.parkVersion = parkVersion;
            return this;
        }

        public Builder ngPackStrategy(Integer ngPackStrategy) {
            this.ngPackStrategy = ngPackStrategy;
            return this;
        }

        public Builder needRecommendGp(Boolean needRecommendGp) {
            this.needRecommendGp = needRecommendGp;
            return this;
        }

        public Builder needRiskRoad(Boolean needRiskRoad) {
            this.needRiskRoad = needRiskRoad;
            return this;
        }

        public Builder needBestJamRoute(Boolean needBestJamRoute) {
            this.needBestJamRoute = needBestJamRoute;
            return this;
        }

        @Override
        public SwitchInfo build() {
            return new SwitchInfo(this);
        }
    }
}
