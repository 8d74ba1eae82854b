package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** The driver status protocol (Wire 1.x): what the driver's app reports of the order under way: the driver, order, business and trip, the page and app state, who reports, the car's matched fix, the remaining times and distances (per stop, the destination last; per route), the marked times, and 1 when the car is off its route; tags and numbers are this project's own. */
public final class DriverStatus extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long driverID;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String orderID;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer bizType;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String travelID;

    @ProtoField(tag = 5, type = Message.Datatype.ENUM)
    public final enumAppPage AppPage;

    @ProtoField(tag = 6, type = Message.Datatype.ENUM)
    public final enumAppState AppState;

    @ProtoField(tag = 7)
    public final VisitorInfo visitorInfo;

    @ProtoField(tag = 8)
    public final AdsorbLocInfo AdsorbLocInfo;

    @ProtoField(tag = 9, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> ETAs;

    @ProtoField(tag = 10, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> EDAs;

    @ProtoField(tag = 11, messageType = RouteEtaEda.class, label = Message.Label.REPEATED)
    public final List<RouteEtaEda> etaEdaList;

    @ProtoField(tag = 12, messageType = TimestampMark.class, label = Message.Label.REPEATED)
    public final List<TimestampMark> timePointList;

    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer abnormalScene;

    private DriverStatus(Builder builder) {
        this.driverID = builder.driverID;
        this.orderID = builder.orderID;
        this.bizType = builder.bizType;
        this.travelID = builder.travelID;
        this.AppPage = builder.AppPage;
        this.AppState = builder.AppState;
        this.visitorInfo = builder.visitorInfo;
        this.AdsorbLocInfo = builder.AdsorbLocInfo;
        this.ETAs = immutableCopyOf(builder.ETAs);
        this.EDAs = immutableCopyOf(builder.EDAs);
        this.etaEdaList = immutableCopyOf(builder.etaEdaList);
        this.timePointList = immutableCopyOf(builder.timePointList);
        this.abnormalScene = builder.abnormalScene;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverStatus> {
        public Long driverID;
        public String orderID;
        public Integer bizType;
        public String travelID;
        public enumAppPage AppPage;
        public enumAppState AppState;
        public VisitorInfo visitorInfo;
        public AdsorbLocInfo AdsorbLocInfo;
        public List<Integer> ETAs;
        public List<Integer> EDAs;
        public List<RouteEtaEda> etaEdaList;
        public List<TimestampMark> timePointList;
        public Integer abnormalScene;

        public Builder() {
        }

        public Builder driverID(Long driverID) {
            this.driverID = driverID;
            return this;
        }

        public Builder orderID(String orderID) {
            this.orderID = orderID;
            return this;
        }

        public Builder bizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder travelID(String travelID) {
            this.travelID = travelID;
            return this;
        }

        public Builder AppPage(enumAppPage AppPage) {
            this.AppPage = AppPage;
            return this;
        }

        public Builder AppState(enumAppState AppState) {
            this.AppState = AppState;
            return this;
        }

        public Builder visitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        public Builder AdsorbLocInfo(AdsorbLocInfo AdsorbLocInfo) {
            this.AdsorbLocInfo = AdsorbLocInfo;
            return this;
        }

        public Builder ETAs(List<Integer> ETAs) {
            this.ETAs = ETAs;
            return this;
        }

        public Builder EDAs(List<Integer> EDAs) {
            this.EDAs = EDAs;
            return this;
        }

        public Builder etaEdaList(List<RouteEtaEda> etaEdaList) {
            this.etaEdaList = etaEdaList;
            return this;
        }

        public Builder timePointList(List<TimestampMark> timePointList) {
            this.timePointList = timePointList;
            return this;
        }

        public Builder abnormalScene(Integer abnormalScene) {
            this.abnormalScene = abnormalScene;
            return this;
        }

        @Override
        public DriverStatus build() {
            return new DriverStatus(this);
        }
    }
}
