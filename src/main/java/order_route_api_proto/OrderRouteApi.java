package order_route_api_proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The order route service's messages (order_route_api_proto). The route answer is decoded from the protobuf wire
 * format by hand, tags in field order as listed, absent byte fields read as empty, as protobuf's getters give. The
 * driver's route and traffic requests, the traffic answer and their parts are {@link ProtoMessage}s of the schema
 * below, numbered in the order the planner sets their fields.
 */
public final class OrderRouteApi {
    static final Descriptors.FileDescriptor FILE = ProtoMessage.buildFile("order_route_api.proto", ""
            + "enum SourceType { SourceTypeDefault = 0; SourceTypeHxz = 1; SourceTypeRalterix = 2;"
            + "  SourceTypeTripcloud = 3; SouceTypeKeQi = 4; }"
            + "enum SwitchReason { PsgSelect = 1; }"
            + "message DriverConfig { bool autoStartNavi = 1; string defaultNaviEngine = 2; }"
            + "message DriverSwitchRes { int32 ret = 1; int64 routeId = 2; SwitchReason reason = 3; int64 selectTime = 4; }"
            + "message DriverOrderRouteReq { int32 reqFrom = 1; SourceType sourceType = 2; string hhSfcType = 3;"
            + "  string orderId = 4; int32 orderStage = 5; int32 bizType = 6; DoublePoint startPoint = 7;"
            + "  int32 startPointSpeed = 8; int32 startPointDirection = 9; int32 startPointAccuracy = 10;"
            + "  DoublePoint endPoint = 11; string psgMultiRouteTraceId = 12; DriverSwitchRes switchRes = 13;"
            + "  int32 lightNavi = 14; int32 eventType = 15; int64 lastDiDiRouteId = 16; int64 timestamp = 17;"
            + "  string imei = 18; string phoneNum = 19; NaviType naviType = 20; bytes routeEngineReqPack = 21;"
            + "  string version = 22; string traverId = 23; repeated OdPoint odPoints = 24; string ticket = 25;"
            + "  string sdkmaptype = 26; string didiVersion = 27; int64 driverId = 28; int64 passengerId = 29;"
            + "  DriverConfig config = 30; bool isSupportMultiRoute = 31; HisTraj trajs = 32; }"
            + "message TrafficStatusReq { string ticket = 1; int32 bizType = 2; bool needMission = 3;"
            + "  string ngVersion = 4; int64 routeId = 5; string sdkmaptype = 6; string version = 7;"
            + "  string routeEngineType = 8; repeated int64 optionalRouteIds = 9; repeated OptionalRouteReq opRoutes = 10;"
            + "  int32 isNavi = 11; bool noNeedRainbow = 12; bool showEvent = 13; NaviStatus status = 14;"
            + "  bool needMjo = 15; int32 parkVersion = 16; string didiVersion = 17; enumOSType OS = 18;"
            + "  int32 role = 19; int64 driverId = 20; }"
            + "message TrafficStatusRes { int32 ret = 1; int64 rainbowExpireTimeMS = 2; int64 serverTimestampNS = 3;"
            + "  repeated int32 etas = 4; repeated OptionalRouteRes opRouteRes = 5; bytes event = 6;"
            + "  bytes extendData = 7; bytes naviEvents = 8; }", Basic.FILE);

    private OrderRouteApi() {
    }

    static Descriptors.Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    public enum SourceType implements ProtoMessage.ProtoEnum {
        SourceTypeDefault, SourceTypeHxz, SourceTypeRalterix, SourceTypeTripcloud, SouceTypeKeQi;

        public static SourceType forNumber(int number) {
            return number >= 0 && number < values().length ? values()[number] : null;
        }

        @Override
        public int getNumber() {
            return ordinal();
        }
    }

    public enum SwitchReason implements ProtoMessage.ProtoEnum {
        PsgSelect;

        @Override
        public int getNumber() {
            return 1;
        }
    }

    public static final class DriverConfig extends ProtoMessage {
        DriverConfig(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder() {
                super(type("DriverConfig"));
            }

            public Builder setAutoStartNavi(boolean value) {
                return set("autoStartNavi", value);
            }

            public Builder setDefaultNaviEngine(String value) {
                return set("defaultNaviEngine", value);
            }

            public DriverConfig build() {
                return new DriverConfig(message());
            }
        }
    }

    /** The passenger's route switch the driver's request reports: failed (1) or not, the route, why and when. */
    public static final class DriverSwitchRes extends ProtoMessage {
        DriverSwitchRes(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder() {
                super(type("DriverSwitchRes"));
            }

            public Builder setRet(int value) {
                return set("ret", value);
            }

            public Builder setRouteId(long value) {
                return set("routeId", value);
            }

            public Builder setReason(SwitchReason value) {
                return set("reason", value);
            }

            public Builder setSelectTime(long value) {
                return set("selectTime", value);
            }

            public DriverSwitchRes build() {
                return new DriverSwitchRes(message());
            }
        }
    }

    /** A driver's route request for an order. */
    public static final class DriverOrderRouteReq extends ProtoMessage {
        DriverOrderRouteReq(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder() {
                super(type("DriverOrderRouteReq"));
            }

            public Builder setReqFrom(int value) {
                return set("reqFrom", value);
            }

            public Builder setSourceType(SourceType value) {
                return set("sourceType", value);
            }

            public Builder setHhSfcType(String value) {
                return set("hhSfcType", value);
            }

            public Builder setOrderId(String value) {
                return set("orderId", value);
            }

            public Builder setOrderStage(int value) {
                return set("orderStage", value);
            }

            public Builder setBizType(int value) {
                return set("bizType", value);
            }

            public Builder setStartPoint(Basic.DoublePoint value) {
                return set("startPoint", value);
            }

            public Builder setStartPointSpeed(int value) {
                return set("startPointSpeed", value);
            }

            public Builder setStartPointDirection(int value) {
                return set("startPointDirection", value);
            }

            public Builder setStartPointAccuracy(int value) {
                return set("startPointAccuracy", value);
            }

            public Builder setEndPoint(Basic.DoublePoint value) {
                return set("endPoint", value);
            }

            public Builder setPsgMultiRouteTraceId(String value) {
                return set("psgMultiRouteTraceId", value);
            }

            public Builder setSwitchRes(DriverSwitchRes value) {
                return set("switchRes", value);
            }

            public Builder setLightNavi(int value) {
                return set("lightNavi", value);
            }

            public Builder setEventType(int value) {
                return set("eventType", value);
            }

            public Builder setLastDiDiRouteId(long value) {
                return set("lastDiDiRouteId", value);
            }

            public Builder setTimestamp(long value) {
                return set("timestamp", value);
            }

            public Builder setImei(String value) {
                return set("imei", value);
            }

            public Builder setPhoneNum(String value) {
                return set("phoneNum", value);
            }

            public Builder setNaviType(Basic.NaviType value) {
                return set("naviType", value);
            }

            public Builder setRouteEngineReqPack(ByteString value) {
                return set("routeEngineReqPack", value);
            }

            public Builder setVersion(String value) {
                return set("version", value);
            }

            public Builder setTraverId(String value) {
                return set("traverId", value);
            }

            public Builder addAllOdPoints(Iterable<Basic.OdPoint> values) {
                return addAll("odPoints", values);
            }

            public Builder setTicket(String value) {
                return set("ticket", value);
            }

            public Builder setSdkmaptype(String value) {
                return set("sdkmaptype", value);
            }

            public Builder setDidiVersion(String value) {
                return set("didiVersion", value);
            }

            public Builder setDriverId(long value) {
                return set("driverId", value);
            }

            public Builder setPassengerId(long value) {
                return set("passengerId", value);
            }

            public Builder setConfig(DriverConfig value) {
                return set("config", value);
            }

            public Builder setIsSupportMultiRoute(boolean value) {
                return set("isSupportMultiRoute", value);
            }

            public Builder setTrajs(Basic.HisTraj value) {
                return set("trajs", value);
            }

            public DriverOrderRouteReq build() {
                return new DriverOrderRouteReq(message());
            }
        }
    }

    /** A driver's traffic request for the route followed and its optional routes. */
    public static final class TrafficStatusReq extends ProtoMessage {
        TrafficStatusReq(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder() {
                super(type("TrafficStatusReq"));
            }

            public Builder setTicket(String value) {
                return set("ticket", value);
            }

            public Builder setBizType(int value) {
                return set("bizType", value);
            }

            public Builder setNeedMission(boolean value) {
                return set("needMission", value);
            }

            public Builder setNgVersion(String value) {
                return set("ngVersion", value);
            }

            public Builder setRouteId(long value) {
                return set("routeId", value);
            }

            public Builder setSdkmaptype(String value) {
                return set("sdkmaptype", value);
            }

            public Builder setVersion(String value) {
                return set("version", value);
            }

            public Builder setRouteEngineType(String value) {
                return set("routeEngineType", value);
            }

            public Builder addOptionalRouteIds(long value) {
                return add("optionalRouteIds", value);
            }

            public Builder addOpRoutes(Basic.OptionalRouteReq value) {
                return add("opRoutes", value);
            }

            public Builder setIsNavi(int value) {
                return set("isNavi", value);
            }

            public Builder setNoNeedRainbow(boolean value) {
                return set("noNeedRainbow", value);
            }

            public Builder setShowEvent(boolean value) {
                return set("showEvent", value);
            }

            public Builder setStatus(Basic.NaviStatus value) {
                return set("status", value);
            }

            public Builder setNeedMjo(boolean value) {
                return set("needMjo", value);
            }

            public Builder setParkVersion(int value) {
                return set("parkVersion", value);
            }

            public Builder setDidiVersion(String value) {
                return set("didiVersion", value);
            }

            public Builder setOS(Basic.enumOSType value) {
                return set("OS", value);
            }

            public Builder setRole(int value) {
                return set("role", value);
            }

            public Builder setDriverId(long value) {
                return set("driverId", value);
            }

            public TrafficStatusReq build() {
                return new TrafficStatusReq(message());
            }
        }
    }

    /** The traffic answer: its code, rainbow expiry, server time, ETAs, optional routes' ETAs, events and data. */
    public static final class TrafficStatusRes extends ProtoMessage {
        TrafficStatusRes(DynamicMessage message) {
            super(message);
        }

        public static TrafficStatusRes parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return new TrafficStatusRes(DynamicMessage.parseFrom(type("TrafficStatusRes"), bytes));
        }

        public int getRet() {
            return (Integer) get("ret");
        }

        public long getRainbowExpireTimeMS() {
            return (Long) get("rainbowExpireTimeMS");
        }

        public long getServerTimestampNS() {
            return (Long) get("serverTimestampNS");
        }

        public List<Integer> getEtasList() {
            return list("etas");
        }

        public int getOpRouteResCount() {
            return count("opRouteRes");
        }

        public List<Basic.OptionalRouteRes> getOpRouteResList() {
            List<Basic.OptionalRouteRes> routes = new ArrayList<>();
            for (Object route : this.<Object>list("opRouteRes")) {
                routes.add(new Basic.OptionalRouteRes((DynamicMessage) route));
            }
            return routes;
        }

        public ByteString getEvent() {
            return bytes("event");
        }

        public ByteString getExtendData() {
            return bytes("extendData");
        }

        public ByteString getNaviEvents() {
            return bytes("naviEvents");
        }
    }

    /** An order's route answer: its code, the route engine's pack (a guidance answer), events, extra data, confidence. */
    public static final class DriverOrderRouteRes {
        private int ret;
        private ByteString routeEngineResPack;
        private ByteString event = ByteString.EMPTY;
        private ByteString extendData = ByteString.EMPTY;
        private double confidence;

        public static DriverOrderRouteRes parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            DriverOrderRouteRes res = new DriverOrderRouteRes();
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            try {
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag) {
                        case 8: res.ret = in.readInt32(); break;
                        case 18: res.routeEngineResPack = in.readBytes(); break;
                        case 26: res.event = in.readBytes(); break;
                        case 34: res.extendData = in.readBytes(); break;
                        case 41: res.confidence = in.readDouble(); break;
                        default: in.skipField(tag);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return res;
        }

        public int getRet() {
            return ret;
        }

        public boolean hasRouteEngineResPack() {
            return routeEngineResPack != null;
        }

        public ByteString getRouteEngineResPack() {
            return routeEngineResPack != null ? routeEngineResPack : ByteString.EMPTY;
        }

        public ByteString getEvent() {
            return event;
        }

        public ByteString getExtendData() {
            return extendData;
        }

        public double getConfidence() {
            return confidence;
        }
    }
}
