package navi_guide_apply_service;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The route service's guidance answer (navi_guide_apply_service): the routes with their shape, events, tags, road
 * names, traffic lights and traffic lines, and the pass points. Decoded from the protobuf wire format; tags in field
 * order as listed in each message. A missing sub-message reads as an empty one, as protobuf's getters give.
 */
public final class NaviGuideServiceApply {
    private NaviGuideServiceApply() {
    }

    /** Reads a message's fields from the wire; fields of unknown tag or wire type are skipped. */
    abstract static class Msg {
        final <T extends Msg> T merge(byte[] bytes) throws InvalidProtocolBufferException {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            try {
                int tag;
                while ((tag = in.readTag()) != 0) {
                    if (!field(tag, in)) {
                        in.skipField(tag);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            @SuppressWarnings("unchecked") T self = (T) this;
            return self;
        }

        /** Takes one field (tag = number << 3 | wire type); false when this message has no such field. */
        abstract boolean field(int tag, CodedInputStream in) throws IOException;

        static <T extends Msg> T message(T empty, CodedInputStream in) throws IOException {
            return empty.merge(in.readByteArray());
        }

        static <T> T orEmpty(T value, T empty) {
            return value != null ? value : empty;
        }
    }

    public enum EventKindEnum {
        EventKind_Unknown(0), EventKind_Display(1);
        private final int number;

        EventKindEnum(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        static EventKindEnum forNumber(int number) {
            return number == 1 ? EventKind_Display : EventKind_Unknown;
        }
    }

    public enum DIKindEnum {
        DIKind_Unknown(0), DIKind_Destination(1);
        private final int number;

        DIKindEnum(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        static DIKindEnum forNumber(int number) {
            return number == 1 ? DIKind_Destination : DIKind_Unknown;
        }
    }

    /** A traffic line's state: 0 unknown, 1 smooth, 2 slow, 3 jammed, 4 blocked; other numbers read as unknown. */
    public enum TrafficStatusEnum {
        Status_Unknown(0), Status_Smooth(1), Status_Slow(2), Status_Jam(3), Status_Blocked(4);
        private final int number;

        TrafficStatusEnum(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        static TrafficStatusEnum forNumber(int number) {
            for (TrafficStatusEnum value : values()) {
                if (value.number == number) {
                    return value;
                }
            }
            return Status_Unknown;
        }
    }

    /** A position in millionths of a degree. */
    public static final class GeoPoint extends Msg {
        private int lng;
        private int lat;

        public int getLng() {
            return lng;
        }

        public int getLat() {
            return lat;
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 8: lng = in.readInt32(); return true;
                case 16: lat = in.readInt32(); return true;
                default: return false;
            }
        }
    }

    /** A point on a route's shape: its shape index, the offset past it and its position. */
    public static final class MapRoutePoint extends Msg {
        private int coorIdx;
        private int shapeOffset;
        private GeoPoint geoPoint;

        public int getCoorIdx() {
            return coorIdx;
        }

        public int getShapeOffset() {
            return shapeOffset;
        }

        public GeoPoint getGeoPoint() {
            return orEmpty(geoPoint, new GeoPoint());
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 8: coorIdx = in.readInt32(); return true;
                case 16: shapeOffset = in.readInt32(); return true;
                case 26: geoPoint = message(new GeoPoint(), in); return true;
                default: return false;
            }
        }
    }

    public static final class RoutePOI extends Msg {
        private String name = "";
        private String addr = "";
        private GeoPoint geoPoint;

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }

        public GeoPoint getGeoPoint() {
            return orEmpty(geoPoint, new GeoPoint());
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 10: name = in.readStringRequireUtf8(); return true;
                case 18: addr = in.readStringRequireUtf8(); return true;
                case 26: geoPoint = message(new GeoPoint(), in); return true;
                default: return false;
            }
        }
    }

    public static final class RouteTag extends Msg {
        private String key = "";
        private String value = "";
        private GeoPoint pos;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public GeoPoint getPos() {
            return orEmpty(pos, new GeoPoint());
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 10: key = in.readStringRequireUtf8(); return true;
                case 18: value = in.readStringRequireUtf8(); return true;
                case 26: pos = message(new GeoPoint(), in); return true;
                default: return false;
            }
        }
    }

    public static final class DIDestination extends Msg {
        private int destNo;
        private MapRoutePoint targetPos;

        public int getDestNo() {
            return destNo;
        }

        public MapRoutePoint getTargetPos() {
            return orEmpty(targetPos, new MapRoutePoint());
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 8: destNo = in.readInt32(); return true;
                case 18: targetPos = message(new MapRoutePoint(), in); return true;
                default: return false;
            }
        }
    }

    public static final class DIInfo extends Msg {
        private DIKindEnum infoKind = DIKindEnum.DIKind_Unknown;
        private DIDestination infoDIDest;

        public DIKindEnum getInfoKind() {
            return infoKind;
        }

        public DIDestination getInfoDIDest() {
            return orEmpty(infoDIDest, new DIDestination());
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 8: infoKind = DIKindEnum.forNumber(in.readEnum()); return true;
                case 18: infoDIDest = message(new DIDestination(), in); return true;
                default: return false;
            }
        }
    }

    public static final class Event extends Msg {
        private EventKindEnum eventKind = EventKindEnum.EventKind_Unknown;
        private DIInfo diInfo;

        public EventKindEnum getEventKind() {
            return eventKind;
        }

        public DIInfo getDiInfo() {
            return orEmpty(diInfo, new DIInfo());
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 8: eventKind = EventKindEnum.forNumber(in.readEnum()); return true;
                case 18: diInfo = message(new DIInfo(), in); return true;
                default: return false;
            }
        }
    }

    public static final class RouteRoadName extends Msg {
        private String name = "";
        private MapRoutePoint beginPos;
        private MapRoutePoint endPos;

        public String getName() {
            return name;
        }

        public MapRoutePoint getBeginPos() {
            return orEmpty(beginPos, new MapRoutePoint());
        }

        public MapRoutePoint getEndPos() {
            return orEmpty(endPos, new MapRoutePoint());
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 10: name = in.readStringRequireUtf8(); return true;
                case 18: beginPos = message(new MapRoutePoint(), in); return true;
                case 26: endPos = message(new MapRoutePoint(), in); return true;
                default: return false;
            }
        }
    }

    /** A road beside the route (a fishbone). */
    public static final class LinkBrief extends Msg {
        private String roadName = "";

        public String getRoadName() {
            return roadName;
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            if (tag == 10) {
                roadName = in.readStringRequireUtf8();
                return true;
            }
            return false;
        }
    }

    public static final class TrafficStatusLine extends Msg {
        private TrafficStatusEnum status = TrafficStatusEnum.Status_Unknown;
        private MapRoutePoint beginPos;
        private MapRoutePoint endPos;
        private int color;

        public TrafficStatusEnum getStatus() {
            return status;
        }

        public MapRoutePoint getBeginPos() {
            return orEmpty(beginPos, new MapRoutePoint());
        }

        public MapRoutePoint getEndPos() {
            return orEmpty(endPos, new MapRoutePoint());
        }

        public int getColor() {
            return color;
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 8: status = TrafficStatusEnum.forNumber(in.readEnum()); return true;
                case 18: beginPos = message(new MapRoutePoint(), in); return true;
                case 26: endPos = message(new MapRoutePoint(), in); return true;
                case 32: color = in.readInt32(); return true;
                default: return false;
            }
        }
    }

    public static final class RouteTrafficInfo extends Msg {
        private final List<TrafficStatusLine> lineStatus = new ArrayList<>();

        public int getLineStatusCount() {
            return lineStatus.size();
        }

        public TrafficStatusLine getLineStatus(int index) {
            return lineStatus.get(index);
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            if (tag == 10) {
                lineStatus.add(message(new TrafficStatusLine(), in));
                return true;
            }
            return false;
        }
    }

    /** The sentence spoken when the navigation on a route starts. */
    public static final class StartNavi extends Msg {
        private String sentence = "";

        public String getSentence() {
            return sentence;
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            if (tag == 10) {
                sentence = in.readStringRequireUtf8();
                return true;
            }
            return false;
        }
    }

    /** One route of the answer. */
    public static final class RouteGuidanceInfo extends Msg {
        private long routeid;
        private int distance;
        private int traffictime;
        private String mapVersion = "";
        private final List<GeoPoint> coor = new ArrayList<>();
        private final List<Event> event = new ArrayList<>();
        private final List<RouteTag> tag = new ArrayList<>();
        private StartNavi startNavi;
        private final List<RouteRoadName> roadName = new ArrayList<>();
        private final List<LinkBrief> fishbone = new ArrayList<>();
        private final List<MapRoutePoint> trafficLight = new ArrayList<>();
        private final List<ByteString> markerSection = new ArrayList<>();
        private String args = "";
        private RouteTrafficInfo trafficInfo;

        public long getRouteid() {
            return routeid;
        }

        public int getDistance() {
            return distance;
        }

        /** The route's time in seconds. */
        public int getTraffictime() {
            return traffictime;
        }

        public String getMapVersion() {
            return mapVersion;
        }

        public int getCoorCount() {
            return coor.size();
        }

        public GeoPoint getCoor(int index) {
            return coor.get(index);
        }

        public int getEventCount() {
            return event.size();
        }

        public Event getEvent(int index) {
            return event.get(index);
        }

        public List<RouteTag> getTagList() {
            return Collections.unmodifiableList(tag);
        }

        public int getTagCount() {
            return tag.size();
        }

        public RouteTag getTag(int index) {
            return tag.get(index);
        }

        public StartNavi getStartNavi() {
            return orEmpty(startNavi, new StartNavi());
        }

        public int getRoadNameCount() {
            return roadName.size();
        }

        public RouteRoadName getRoadName(int index) {
            return roadName.get(index);
        }

        public int getFishboneCount() {
            return fishbone.size();
        }

        public LinkBrief getFishbone(int index) {
            return fishbone.get(index);
        }

        public int getTrafficLightCount() {
            return trafficLight.size();
        }

        public MapRoutePoint getTrafficLight(int index) {
            return trafficLight.get(index);
        }

        public int getMarkerSectionCount() {
            return markerSection.size();
        }

        public String getArgs() {
            return args;
        }

        public RouteTrafficInfo getTrafficInfo() {
            return orEmpty(trafficInfo, new RouteTrafficInfo());
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 8: routeid = in.readUInt64(); return true;
                case 16: distance = in.readInt32(); return true;
                case 24: traffictime = in.readInt32(); return true;
                case 34: mapVersion = in.readStringRequireUtf8(); return true;
                case 42: coor.add(message(new GeoPoint(), in)); return true;
                case 50: event.add(message(new Event(), in)); return true;
                case 58: this.tag.add(message(new RouteTag(), in)); return true;
                case 66: startNavi = message(new StartNavi(), in); return true;
                case 74: roadName.add(message(new RouteRoadName(), in)); return true;
                case 82: fishbone.add(message(new LinkBrief(), in)); return true;
                case 90: trafficLight.add(message(new MapRoutePoint(), in)); return true;
                case 98: markerSection.add(in.readBytes()); return true;
                case 106: args = in.readStringRequireUtf8(); return true;
                case 114: trafficInfo = message(new RouteTrafficInfo(), in); return true;
                default: return false;
            }
        }
    }

    /** The answer: its routes and the pass points they go through. */
    public static final class RouteGuidanceInfos extends Msg {
        private final List<RouteGuidanceInfo> rginfo = new ArrayList<>();
        private final List<RoutePOI> passingPoint = new ArrayList<>();

        public static RouteGuidanceInfos parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return new RouteGuidanceInfos().merge(bytes);
        }

        public int getRginfoCount() {
            return rginfo.size();
        }

        public RouteGuidanceInfo getRginfo(int index) {
            return rginfo.get(index);
        }

        public List<RouteGuidanceInfo> getRginfoList() {
            return Collections.unmodifiableList(rginfo);
        }

        public int getPassingPointCount() {
            return passingPoint.size();
        }

        public RoutePOI getPassingPoint(int index) {
            return passingPoint.get(index);
        }

        @Override
        boolean field(int tag, CodedInputStream in) throws IOException {
            switch (tag) {
                case 10: rginfo.add(message(new RouteGuidanceInfo(), in)); return true;
                case 18: passingPoint.add(message(new RoutePOI(), in)); return true;
                default: return false;
            }
        }
    }
}
