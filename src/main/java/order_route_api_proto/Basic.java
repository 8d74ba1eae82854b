package order_route_api_proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.util.List;

/**
 * The order route service's shared types (basic.proto): points, a driver's navigation status, optional
 * routes, order ends and the recent trajectory. Field numbers of DoublePoint, DiffGeoPoints, HisTraj,
 * NaviStatus and LocationSource are those of the route request messages in com.didi.hawiinav.v2.pb; the
 * others are numbered in the order the planner sets them.
 */
public final class Basic {
    static final Descriptors.FileDescriptor FILE = ProtoMessage.buildFile("basic.proto", ""
            + "enum LocationSource { Unknown = 0; GPS = 1; Network = 2; VDR = 3; }"
            + "enum NaviType { ORDER_NAVI = 1; HOT_NAVI = 2; }"
            + "enum enumOSType { Android = 1; iOS = 2; }"
            + "message DoublePoint { float lat = 1; float lng = 2; string name = 3; string UID = 4;"
            + "  string pointSource = 5; double dlat = 6; double dlng = 7; string chooseFlag = 8; }"
            + "message DiffGeoPoints { DoublePoint base = 1; repeated int32 dlats = 2; repeated int32 dlngs = 3; }"
            + "message HisTraj { DiffGeoPoints historyTraj = 1; repeated float hisAccuracy = 2;"
            + "  repeated int32 hisDirection = 3; repeated LocationSource hisLocationSource = 4;"
            + "  repeated int32 hisSpeed = 5; repeated int64 hisTimestamp = 6; repeated int32 satellitesNum = 7;"
            + "  repeated string flpExt = 8; }"
            + "message NaviStatus { int32 coorStart = 1; double accuracy = 2; double angle = 3;"
            + "  DoublePoint position = 4; double speed = 5; }"
            + "message OptionalRouteReq { int64 routeId = 1; NaviStatus status = 2; }"
            + "message OptionalRouteRes { int64 routeId = 1; repeated int32 etaSec = 2; }"
            + "message OdPoint { DoublePoint point = 1; int64 orderId = 2; int32 odType = 3; int32 pointType = 4; }");

    private Basic() {
    }

    static Descriptors.Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    public enum LocationSource implements ProtoMessage.ProtoEnum {
        Unknown(0), GPS(1), Network(2), VDR(3);

        private final int number;

        LocationSource(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    public enum NaviType implements ProtoMessage.ProtoEnum {
        ORDER_NAVI(1), HOT_NAVI(2);

        private final int number;

        NaviType(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    public enum enumOSType implements ProtoMessage.ProtoEnum {
        Android(1), iOS(2);

        private final int number;

        enumOSType(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    public static final class DoublePoint extends ProtoMessage {
        DoublePoint(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder() {
                super(type("DoublePoint"));
            }

            public Builder setLat(float value) {
                return set("lat", value);
            }

            public Builder setLng(float value) {
                return set("lng", value);
            }

            public Builder setDlat(double value) {
                return set("dlat", value);
            }

            public Builder setDlng(double value) {
                return set("dlng", value);
            }

            public Builder setName(String value) {
                return set("name", value);
            }

            public Builder setUID(String value) {
                return set("UID", value);
            }

            public Builder setChooseFlag(String value) {
                return set("chooseFlag", value);
            }

            public DoublePoint build() {
                return new DoublePoint(message());
            }
        }
    }

    public static final class DiffGeoPoints extends ProtoMessage {
        DiffGeoPoints(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder() {
                super(type("DiffGeoPoints"));
            }

            public Builder setBase(DoublePoint value) {
                return set("base", value);
            }

            public Builder addAllDlats(Iterable<Integer> values) {
                return addAll("dlats", values);
            }

            public Builder addAllDlngs(Iterable<Integer> values) {
                return addAll("dlngs", values);
            }

            public DiffGeoPoints build() {
                return new DiffGeoPoints(message());
            }
        }
    }

    public static final class HisTraj extends ProtoMessage {
        HisTraj(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder() {
                super(type("HisTraj"));
            }

            public Builder setHistoryTraj(DiffGeoPoints value) {
                return set("historyTraj", value);
            }

            public Builder addAllHisTimestamp(Iterable<Long> values) {
                return addAll("hisTimestamp", values);
            }

            public Builder addAllHisDirection(Iterable<Integer> values) {
                return addAll("hisDirection", values);
            }

            public Builder addAllHisSpeed(Iterable<Integer> values) {
                return addAll("hisSpeed", values);
            }

            public Builder addAllHisAccuracy(Iterable<Float> values) {
                return addAll("hisAccuracy", values);
            }

            public Builder addAllFlpExt(Iterable<String> values) {
                return addAll("flpExt", values);
            }

            public Builder addAllSatellitesNum(Iterable<Integer> values) {
                return addAll("satellitesNum", values);
            }

            public Builder addAllHisLocationSource(Iterable<LocationSource> values) {
                return addAll("hisLocationSource", values);
            }

            public HisTraj build() {
                return new HisTraj(message());
            }
        }
    }

    public static final class NaviStatus extends ProtoMessage {
        NaviStatus(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder() {
                super(type("NaviStatus"));
            }

            public Builder setCoorStart(int value) {
                return set("coorStart", value);
            }

            public Builder setAccuracy(double value) {
                return set("accuracy", value);
            }

            public Builder setAngle(double value) {
                return set("angle", value);
            }

            public Builder setPosition(DoublePoint value) {
                return set("position", value);
            }

            public Builder setSpeed(double value) {
                return set("speed", value);
            }

            public NaviStatus build() {
                return new NaviStatus(message());
            }
        }
    }

    public static final class OptionalRouteReq extends ProtoMessage {
        OptionalRouteReq(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder() {
                super(type("OptionalRouteReq"));
            }

            public Builder setRouteId(long value) {
                return set("routeId", value);
            }

            public Builder setStatus(NaviStatus value) {
                return set("status", value);
            }

            public OptionalRouteReq build() {
                return new OptionalRouteReq(message());
            }
        }
    }

    /** An optional route's answer: its id and the ETAs along it in seconds. */
    public static final class OptionalRouteRes extends ProtoMessage {
        OptionalRouteRes(DynamicMessage message) {
            super(message);
        }

        public long getRouteId() {
            return (Long) get("routeId");
        }

        public List<Integer> getEtaSecList() {
            return list("etaSec");
        }
    }

    public static final class OdPoint extends ProtoMessage {
        OdPoint(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder() {
                super(type("OdPoint"));
            }

            public Builder setPoint(DoublePoint value) {
                return set("point", value);
            }

            public Builder setOrderId(long value) {
                return set("orderId", value);
            }

            public Builder setOdType(int value) {
                return set("odType", value);
            }

            public Builder setPointType(int value) {
                return set("pointType", value);
            }

            public OdPoint build() {
                return new OdPoint(message());
            }
        }
    }
}
