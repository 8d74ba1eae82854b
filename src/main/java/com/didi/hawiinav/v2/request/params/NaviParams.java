package com.didi.hawiinav.v2.request.params;

import com.didi.navi.outer.navigation.NavPoint;
import java.util.List;

/** What a route request asks: its ends and pass points, the car's state and recent track, the route it is on, the options and what the answer should carry, the session and client. */
public class NaviParams {
    public NaviPoi startPoint;
    public NaviPoi endPoint;
    public List<NaviPoi> passPoints;
    public int passedPointCnt;
    public int eventType;
    public long eventId;
    public int avoidJamGeoIdx;
    public NavPoint naviStatus;
    public int coorStart;
    public NavPoint bindPoint;
    public int bindCoorStart;
    public List<NavPoint> trajs;
    public long lastRouteId;
    public int routeCnt;
    public int routeScene;
    public List<Long> optionalRouteIds;
    public RouteStrategy routeStrategy;
    public int page;
    public String tripId;
    public int guidePointExtend;
    public String toRankerJson;
    public int yawVersion;
    public int yawType;
    public boolean isForcedYaw;
    public int lastBindGpsTime;
    public int phoneTime;
    public long timeMs;
    public long reqTime;
    public String traceId;
    public String sessionId;
    public int seq;
    public String imei;
    public String os;
    public String version;
    public String deviceId;
    public int cameraDisplay;
    public int diaUpgrade;
    public int fbRoadname;
    public int fishbone;
    public int multi;
    public int ngFlag;
    public int ngVersion;
    public int vector;
    public int ngPackStrategy;
    public boolean needMission;
    public boolean needTrafficEvent;
    public boolean needRecommendGp;
    public boolean needBestJamRoute;

    public NaviPoi getStartPoint() {
        return startPoint;
    }

    public NaviPoi getEndPoint() {
        return endPoint;
    }

    public List<NaviPoi> getPassPoints() {
        return passPoints;
    }

    public int getPassedPointCnt() {
        return passedPointCnt;
    }

    public int getEventType() {
        return eventType;
    }

    public long getEventId() {
        return eventId;
    }

    public int getAvoidJamGeoIdx() {
        return avoidJamGeoIdx;
    }

    public NavPoint getNaviStatus() {
        return naviStatus;
    }

    public int getCoorStart() {
        return coorStart;
    }

    public NavPoint getBindPoint() {
        return bindPoint;
    }

    public int getBindCoorStart() {
        return bindCoorStart;
    }

    public List<NavPoint> getTrajs() {
        return trajs;
    }

    public long getLastRouteId() {
        return lastRouteId;
    }

    public int getRouteCnt() {
        return routeCnt;
    }

    public int getRouteScene() {
        return routeScene;
    }

    public List<Long> getOptionalRouteIds() {
        return optionalRouteIds;
    }

    public RouteStrategy getRouteStrategy() {
        return routeStrategy;
    }

    public int getPage() {
        return page;
    }

    public String getTripId() {
        return tripId;
    }

    public int getGuidePointExtend() {
        return guidePointExtend;
    }

    public String getToRankerJson() {
        return toRankerJson;
    }

    public int getYawVersion() {
        return yawVersion;
    }

    public int getYawType() {
        return yawType;
    }

    public boolean getIsForcedYaw() {
        return isForcedYaw;
    }

    public int getLastBindGpsTime() {
        return lastBindGpsTime;
    }

    public int getPhoneTime() {
        return phoneTime;
    }

    public long getTimeMs() {
        return timeMs;
    }

    public long getReqTime() {
        return reqTime;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSeq() {
        return seq;
    }

    public String getImei() {
        return imei;
    }

    public String getOs() {
        return os;
    }

    public String getVersion() {
        return version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getCameraDisplay() {
        return cameraDisplay;
    }

    public int getDiaUpgrade() {
        return diaUpgrade;
    }

    public int getFbRoadname() {
        return fbRoadname;
    }

    public int getFishbone() {
        return fishbone;
    }

    public int getMulti() {
        return multi;
    }

    public int getNgFlag() {
        return ngFlag;
    }

    public int getNgVersion() {
        return ngVersion;
    }

    public int getVector() {
        return vector;
    }

    public int getNgPackStrategy() {
        return ngPackStrategy;
    }

    public boolean getNeedMission() {
        return needMission;
    }

    public boolean getNeedTrafficEvent() {
        return needTrafficEvent;
    }

    public boolean getNeedRecommendGp() {
        return needRecommendGp;
    }

    public boolean getNeedBestJamRoute() {
        return needBestJamRoute;
    }

    @Override
    public String toString() {
        return "NaviParams{"
                + "startPoint=" + startPoint
                + ", endPoint=" + endPoint
                + ", passPoints=" + passPoints
                + ", passedPointCnt=" + passedPointCnt
                + ", eventType=" + eventType
                + ", eventId=" + eventId
                + ", avoidJamGeoIdx=" + avoidJamGeoIdx
                + ", naviStatus=" + naviStatus
                + ", coorStart=" + coorStart
                + ", bindPoint=" + bindPoint
                + ", bindCoorStart=" + bindCoorStart
                + ", trajs=" + trajs
                + ", lastRouteId=" + lastRouteId
                + ", routeCnt=" + routeCnt
                + ", routeScene=" + routeScene
                + ", optionalRouteIds=" + optionalRouteIds
                + ", routeStrategy=" + routeStrategy
                + ", page=" + page
                + ", tripId=" + tripId
                + ", guidePointExtend=" + guidePointExtend
                + ", toRankerJson=" + toRankerJson
                + ", yawVersion=" + yawVersion
                + ", yawType=" + yawType
                + ", isForcedYaw=" + isForcedYaw
                + ", lastBindGpsTime=" + lastBindGpsTime
                + ", phoneTime=" + phoneTime
                + ", timeMs=" + timeMs
                + ", reqTime=" + reqTime
                + ", traceId=" + traceId
                + ", sessionId=" + sessionId
                + ", seq=" + seq
                + ", imei=" + imei
                + ", os=" + os
                + ", version=" + version
                + ", deviceId=" + deviceId
                + ", cameraDisplay=" + cameraDisplay
                + ", diaUpgrade=" + diaUpgrade
                + ", fbRoadname=" + fbRoadname
                + ", fishbone=" + fishbone
                + ", multi=" + multi
                + ", ngFlag=" + ngFlag
                + ", ngVersion=" + ngVersion
                + ", vector=" + vector
                + ", ngPackStrategy=" + ngPackStrategy
                + ", needMission=" + needMission
                + ", needTrafficEvent=" + needTrafficEvent
                + ", needRecommendGp=" + needRecommendGp
                + ", needBestJamRoute=" + needBestJamRoute
                + "}";
    }

    /** What a route requester sets besides: the request's kind and id, how often it may be retried, the client and its switches, the track. */
    public int type;
    public String requestId;
    public int maxRetry = 10;
    public long startTime;
    public com.didi.hawiinav.outer.hundredthirtysixqveafzck.RouteParams routeParams;
    public int timeSec;
    public String platform;
    public String ddfp;
    public int format;
    public int trafficEnabled;
    public String abGroup;
    public int avoidJam;
    public int offline;
    public int mapType;
    public int carType;
    public int requestMode;
    public String source;
    public String omegaId;
    public boolean needPoi;
    public List<com.didi.navi.outer.navigation.NavLocation> navLocations;
    public long uid;
    public String cuid;

    public NaviPoi getFrom() {
        return startPoint;
    }

    public NaviPoi getTo() {
        return endPoint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public long getStartTime() {
        return startTime;
    }

    public com.didi.hawiinav.outer.hundredthirtysixqveafzck.RouteParams getRouteParams() {
        return routeParams;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimestamp(long timestamp) {
        this.reqTime = timestamp;
    }

    public void setTimeSec(int timeSec) {
        this.timeSec = timeSec;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDdfp(String ddfp) {
        this.ddfp = ddfp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setTrafficEnabled(int trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public void setAbGroup(String abGroup) {
        this.abGroup = abGroup;
    }

    public void setFbRoadName(int fbRoadName) {
        this.fbRoadname = fbRoadName;
    }

    public void setAvoidJam(int avoidJam) {
        this.avoidJam = avoidJam;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOmegaId(String omegaId) {
        this.omegaId = omegaId;
    }

    public void setNeedPoi(boolean needPoi) {
        this.needPoi = needPoi;
    }

    public void setNavLocations(List<com.didi.navi.outer.navigation.NavLocation> navLocations) {
        this.navLocations = navLocations;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }
}
