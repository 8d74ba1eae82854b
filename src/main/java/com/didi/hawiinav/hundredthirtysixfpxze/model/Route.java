/*
 * Holds one navigation route's data as callers and parsers fill it in: geometry, names, traffic,
 * notices, ids and an ordered list of pass points. Pass-point progress lives in a PassPointTracker
 * that the constructor builds from the route's time window (in minutes) and distance window.
 * Adding pass points registers one tracker entry per point, advancing or setting the tracker index
 * marks points as passed, and time and distance updates reach only entries ahead of that index.
 * Equality compares mode, both windows, road name, start and end positions, and the points list.
 * On finalization the route releases its ResourceManager handle unless
 * AppConfig.skipFinalizeRelease is set.
 */
package com.didi.hawiinav.hundredthirtysixfpxze.model;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.ObjectUtil;
import com.didi.hawiinav.common.data.Persistable;
import com.didi.hawiinav.common.utils.AppConfig;
import com.didi.hawiinav.core.ResourceManager;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.route.RouteSegment;
import com.didi.navi.core.model.traffic.TrafficSegment;
import com.didi.navi.outer.model.RoadInfo;
import com.didi.navi.outer.model.RoadNotice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class Route implements Persistable {
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;

    private final int code = 101;
    public int mode = MODE_1;

    /**
     * The order matters: the tracker's passIndex is used as a position in this list by
     * getCurrentPassPointSeq and advancePassPoint.
     */
    private List<LocationItem> passPoints = new ArrayList<LocationItem>();
    public List<LatLng> waypoints = new ArrayList<LatLng>();
    public RoadInfo roadInfo;
    public String routeName;

    public int cursor = 0;
    public String roadName = "";
    private String summary = "";
    public int colorIndex = -1;
    public boolean hasTraffic;
    public boolean visible = false;
    public boolean enabled = false;
    public List<RouteSectionWithName> sections = new ArrayList<RouteSectionWithName>();
    public Collection<RouteSectionWithName> sectionSet = new HashSet<RouteSectionWithName>();
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;

    public byte[] rawBytes;
    public byte[] cacheBytes;
    public ArrayList<RouteSegment> segments = new ArrayList<RouteSegment>();
    private ResourceManager.Handle handle;
    private int level;
    private String version;
    private Position startPosition;
    private Position endPosition;
    private String label;
    /**
     * Stays -1 until setRatio is called.
     */
    private int ratioPercent = -1;
    private String routeKey;
    private String routeIdString = "";
    private Object tag;
    private int pointIndex = -1;
    /**
     * PassPointTracker reads this only in its constructor, which runs inside Route's constructor
     * before this field can be assigned.
     */
    public int initialTime;

    /**
     * Tracker entries store this multiplied by 60, so 10 becomes 600.
     */
    public final int windowMinutes; // minutes
    public final int windowDistance;
    private final PassPointTracker tracker;

    public String tagText;
    public int routeId;
    public int segmentIndex = 0;
    public int segmentCount = 0;
    public PassPoint currentPassPoint;

    /**
     * The tracker must be built after both window fields are set, because its constructor reads
     * windowMinutes and windowDistance from this route.
     */
    public Route(int minutes, int distance) {
        this.windowMinutes = minutes;
        this.windowDistance = distance;
        tracker = new PassPointTracker(this);
    }

    /**
     * Replaces the list only; no tracker entries are added or removed to match it.
     */
    public void setPassPoints(List<LocationItem> passPoints) {
        this.passPoints = passPoints;
    }

    /**
     * A null collection is ignored. Null items are still appended to the list but get no tracker
     * entry, and a repeated id overwrites the earlier entry with a fresh window of windowMinutes *
     * 60 and windowDistance.
     */
    public void addPassPoints(Collection<LocationItem> passPoints) {
        if (passPoints == null) {
            return;
        }

        this.passPoints.addAll(passPoints);
        for (LocationItem item : passPoints) {
            if (item != null) {
                tracker.entries.put(item.id, new PassPointTracker.PassPointEntry(item.id, windowMinutes * 60, windowDistance));
            }
        }
    }

    /**
     * time arrives in minutes and is stored times 60, so 5 becomes 300; distance is stored as
     * given, and a repeated id replaces the old entry.
     */
    public void addPassPoint(LocationItem passPoint, int time, int distance) {
        if (passPoint == null) {
            return;
        }
        passPoints.add(passPoint);
        tracker.entries.put(passPoint.id, new PassPointTracker.PassPointEntry(passPoint.id, time * 60, distance));
    }

    public int passPointCount() {
        return passPoints.size();
    }

    /**
     * An index out of range returns null instead of throwing.
     */
    public LocationItem getPassPoint(int index) {
        if (index >= 0 && index < passPoints.size()) {
            return passPoints.get(index);
        }
        return null;
    }

    /**
     * Clears the list and the tracker entries together, but leaves passIndex and the end entry
     * unchanged.
     */
    public void clearPassPoints() {
        passPoints.clear();
        tracker.clear();
    }

    public List<LocationItem> getPassPoints() {
        return passPoints;
    }

    /**
     * Resets the end entry to the full window, which brings it back even after advancePassPoint
     * has marked it passed.
     */
    public void setEndPosition(Position end) {
        this.endPosition = end;
        tracker.resetEndEntry();
    }

    public Position getEndPosition() {
        return endPosition;
    }

    public void setStartPosition(Position start) {
        this.startPosition = start;
    }

    public Position getStartPosition() {
        return startPosition;
    }

    public PassPointTracker getTracker() {
        return tracker;
    }

    public long duration;
    public long timestamp;
    public ArrayList<RoadNotice> roadNotices;
    public int score = 0;

    public int selected = -1;

    public static final int MODE_2_ALT = 2;
    public static final int FLAG_1 = 1;


    public final ArrayList<LatLng> points = new ArrayList<>();

    public int hits = 0;

    /**
     * Only the fields checked below count; pass points, segments, ids and tags play no part in
     * equality.
     */
    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof Route) {
            Route route = (Route) object;
            if (route.mode != mode || route.windowDistance != windowDistance) {
                return false;
            }

            if (!ObjectUtil.isEqual(route.roadName, this.roadName)
                    || !ObjectUtil.isEqual(route.startPosition, this.startPosition)
                    || !ObjectUtil.isEqual(route.endPosition, this.endPosition)
            ) {
                return false;
            }

            if (route.windowMinutes != this.windowMinutes
                    || route.points.size() != points.size()
            ) {
                return false;
            }

            // Point lists must match element by element in the same order; the same points in a
            // different order count as unequal.
            for (int i = 0; i < route.points.size(); i++) {
                if (!ObjectUtil.isEqual(route.points.get(i), points.get(i))) {
                    return false;
                }
            }

            return true;
        }
        // For anything that is not a Route this falls through to Object's identity check, which
        // gives false.
        return super.equals(object);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Entries whose key is at or below index become UNSET; every later entry is reset to the
     * window.
     */
    public void setTrackerIndex(int index) {
        tracker.setPassIndex(index);
    }

    public int getTrackerIndex() {
        return tracker.passIndex;
    }

    public int getCurrentPassPointSeq() {
        // -1 means no pass point has been passed yet, or the index has moved beyond passPoints.
        if (tracker.passIndex == -1 || tracker.passIndex >= passPoints.size()) {
            return -1;
        }
        // passIndex points at the most recently passed pass point, so this returns that point's
        // seq.
        return passPoints.get(tracker.passIndex).seq;
    }

    public static final String FUTURE_TRAFFIC_TAG_EXPECT_TIME = "future_traffic_tag_expect_time";
    public String futureTrafficTag;
    public LatLng futureTrafficPos;
    public String futureTrafficTagETA;
    public String futureTrafficToast;

    /**
     * Only points strictly after the tracker index are forwarded: with the index at 2, pointIndex
     * 2 returns false and pointIndex 3 reaches the tracker, which can still refuse a missing or
     * passed entry.
     */
    public boolean updatePassPoint(int pointIndex, int time, int distance) {
        if (pointIndex > getTrackerIndex()) {
            return tracker.updatePassPoint(pointIndex, time, distance);
        }
        return false;
    }

    public boolean updateEnd(int time, int distance) {
        return tracker.updateEndEntry(time, distance);
    }

    public LatLng anchorPoint;
    public String subtitle;
    public String routeTitle;

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    /**
     * With three pass points and the index at -1, three calls return STATE_2 and move the index to
     * 0, 1 and 2. A fourth call moves it to 3, marks the end passed and returns STATE_1. Any
     * further call only logs and returns STATE_0.
     */
    public int advancePassPoint() {
        if (tracker.passIndex + 1 < passPoints.size()) {
            tracker.passIndex++;
            // Passing UNSET through updatePassPoint marks this entry passed and sets the dirty
            // flag, but only if an entry exists under this position and is not already unset.
            tracker.updatePassPoint(tracker.passIndex, PassPointTracker.UNSET, PassPointTracker.UNSET);
            return PassPointData.STATE_2;
        } else if (tracker.passIndex + 1 == passPoints.size()) {
            tracker.passIndex++;
            // The index now equals the pass point count, so from here on getCurrentPassPointSeq
            // returns -1.
            tracker.updateEndEntry(PassPointTracker.UNSET, PassPointTracker.UNSET);
            return PassPointData.STATE_1;
        }
        HWLog.log(1, "Route", "can't set passpoint because " + tracker.passIndex + ", while passpoint.size=" + passPoints.size());
        return PassPointData.STATE_0;
    }

    /**
     * As an inner class, each instance needs an enclosing Route.
     */
    public class PassPoint {
        public String name;
        public int index;
        public int time;
        public int distance;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Builds a new list on every call, one point per segment in segment order; it is empty when
     * there are no segments.
     */
    public ArrayList<LatLng> getSegmentPoints() {
        ArrayList<LatLng> points = new ArrayList<LatLng>();
        for (RouteSegment segment : segments) {
            points.add(segment.point);
        }
        return points;
    }


    /** The route's id as the route service gives it. */
    public String getRouteId() {
        return routeIdString;
    }

    public void setRouteId(String routeId) {
        this.routeIdString = routeId;
    }

    public String getRouteKey() {
        return routeKey;
    }

    public void setRouteKey(String routeKey) {
        this.routeKey = routeKey;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getRatioPercent() {
        return this.ratioPercent;
    }

    /**
     * The scaled value is truncated, not rounded: 0.756 gives 75.6, stored as 75.
     */
    public void setRatio(double ratio) {
        this.ratioPercent = (int) (ratio * 100);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ResourceManager.Handle getHandle() {
        return handle;
    }

    /**
     * Setting a new handle does not release the previous one; only finalize releases a handle, and
     * only the one held at that moment.
     */
    public void setHandle(ResourceManager.Handle handle) {
        this.handle = handle;
    }

    @Override
    public void read(DataInputStream in) throws Exception {

    }

    public void read(DataInputStream in, boolean routeHead) throws Exception {

    }

    /**
     * Returns the text of the first notice whose code matches, or null when the list is null or
     * empty or no code matches.
     */
    public String getNoticeText(int code) {
        if (roadNotices != null && roadNotices.size() > 0) {
            for (RoadNotice notice : roadNotices) {
                if (notice.code == code) {
                    return notice.text;
                }
            }
        }
        return null;
    }

    @Override
    public void write(DataOutputStream out) throws Exception {

    }

    public ArrayList<ReasonForUnreasonableRouteIconParam> unreasonableIcons;
    public ArrayList<ClickBlockBubbleParam> clickBlocks;

    /**
     * Only the future-traffic fields appear in this text.
     */
    @Override
    public String toString() {
        return "Route{" +
                "futureTrafficTag='" + futureTrafficTag + '\'' +
                ", futureTrafficPos=" + futureTrafficPos +
                ", futureTrafficTagETA='" + futureTrafficTagETA + '\'' +
                ", futureTrafficToast='" + futureTrafficToast + '\'' +
                '}';
    }

    public byte[] payload;

    public byte[] extraData;
    public List<LatLng> extraPoints = new ArrayList<LatLng>();
    public ArrayList<RoadNotice> extraNotices;

    public ArrayList<Integer> indexes = new ArrayList<Integer>();
    public ArrayList<Long> times = new ArrayList<Long>();
    public boolean finished = false;
    public LatLng lastPoint = null;
    public LatLng destination;

    /** What the route service's answer gives the route (RouteParser.parseProto). */
    public String cacheTag;
    public byte[] routeBytes;
    public byte[] eventBytes;
    public byte[] extraBytes;
    public int trafficLightCount;
    public LatLng tollPos;
    public int pointCount;
    public long parseTime;
    public String args;
    public int retCode;
    public long requestTime;
    /** The original route's ETA less the dynamic one's, in seconds. */
    public long etaDiff;
    public final List<RouteSectionWithName> roadNames = new ArrayList<>();
    public final List<RouteSectionWithName> fishboneNames = new ArrayList<>();
    public final List<LatLng> trafficLights = new ArrayList<>();
    /** Triples of a traffic line's status, begin and end shape index. */
    public List<Integer> trafficStatus = new ArrayList<>();
    public List<TrafficSegment> statusLines = new ArrayList<>();
    /** The traffic events on the route and its trajectory parameter (a traffic answer's). */
    public ArrayList<com.didi.navi.core.model.traffic.TrafficEvent> events;
    private String trajsParam;
    /** What the engine's route data parser gives the route besides. */
    public int eta;
    public int ngPackageStrategy;
    public String pathInfo;
    public int pathColor;
    public String routeTraitNameTag;
    public boolean isCharge;
    public int restrictType;
    public int tollPrice;
    public ArrayList<com.didi.navi.outer.model.NavToast> toasts;
    public ArrayList<com.didi.navi.outer.model.NavToast> trafficToasts;
    public String futureTrafficLabelStyleDefault;
    private com.didi.hawiinav.route.parser.PbParser parser;
    private int routeIndex;
    private int mainSideYawDir;
    private String avoidEventId;
    private com.didi.hawiinav.route.model.RoutePoint startPoint;
    private com.didi.hawiinav.route.model.RoutePoint endPoint;

    /** The parser whose native data the route reads; it stays alive while the route does. */
    public void setParser(com.didi.hawiinav.route.parser.PbParser parser) {
        this.parser = parser;
    }

    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public void setMainSideYawDir(int mainSideYawDir) {
        this.mainSideYawDir = mainSideYawDir;
    }

    public void setAvoidEventId(String avoidEventId) {
        this.avoidEventId = avoidEventId;
    }

    public void setStartPoint(com.didi.hawiinav.route.model.RoutePoint startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(com.didi.hawiinav.route.model.RoutePoint endPoint) {
        this.endPoint = endPoint;
    }

    public com.didi.hawiinav.route.model.RoutePoint getEndPoint() {
        return endPoint;
    }

    /** The future traffic label: its tag, and its ETA after it where one is given (style 5 the default). */
    public String buildFutureLabel(int style) {
        if (futureTrafficTag == null) {
            return null;
        }
        return futureTrafficTagETA == null || futureTrafficTagETA.isEmpty() ? futureTrafficTag
                : futureTrafficTag + " " + futureTrafficTagETA;
    }
    private double confidence;
    private String startSentence;
    private String keyRoadName;

    public String getTrajsParam() {
        return trajsParam;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getStartSentence() {
        return startSentence;
    }

    public void setStartSentence(String startSentence) {
        this.startSentence = startSentence;
    }

    public String getKeyRoadName() {
        return keyRoadName;
    }

    public void setKeyRoadName(String keyRoadName) {
        this.keyRoadName = keyRoadName;
    }

    /**
     * The handle is cleared after release, so a second call finds nothing left to release. When
     * skipFinalizeRelease is true, nothing is released here, but super.finalize still runs in both
     * cases.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!AppConfig.skipFinalizeRelease) {
            ResourceManager.Handle handle = this.handle;
            if (handle != null) {
                handle.release();
                this.handle = null;
            }
        }
        super.finalize();
    }
}
