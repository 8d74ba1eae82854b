package com.didi.nav.sdk.common.model;

import com.didi.nav.sdk.common.data.NavigationData;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.LaneInfo;
import com.didi.navi.outer.navigation.TtsTextInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The guidance of the route being followed as the page last heard it (distances, lanes, turn,
 * arrow, speed, facilities) and the route windows it showed (a dynamic route, a fast road, a road
 * yaw), kept so a new layout (portrait/landscape) can be given the same guidance at once.
 */
public class NavRouteInfo {

    /** A dynamic route window as shown: its voice, when it was shown, its road, icon, picture and distance. */
    public static class DynamicRouteInfo {
        public TtsTextInfo ttsTextInfo;
        public long savedTime;
        public int roadIndex;
        public int iconType;
        public int imageId;
        public int distance;
    }

    /** A fast road window as shown: its voice, when it was shown, its road and icon. */
    public static class FastRoadInfo {
        public TtsTextInfo ttsTextInfo;
        public long savedTime;
        public int roadIndex;
        public int iconType;
    }

    private boolean rerouting;
    private int distanceLeft;
    private int laneIndex = -1;
    private long[] segmentIds;
    private List<LaneInfo> laneList = new ArrayList<>();
    private String laneFlags = "";
    private NavSpeedInfo speedInfo;
    private int distanceToNext;
    private int turnIndex;
    private String nextRoadName = "";
    private int remainingTime;
    private int arrowType;
    private int arrowIndex;
    private int alertType;
    private int trafficFlag;
    private ArrayList<NavHighwayFacility> facilities = new ArrayList<>();
    private DynamicRouteInfo dynamicRouteInfo;
    private FastRoadInfo fastRoadInfo;
    private NavigationData.ModeInfo roadYawInfo;

    /** Forgets everything heard: a new route starts from nothing. */
    public void clear() {
        rerouting = false;
        distanceLeft = 0;
        laneIndex = -1;
        segmentIds = null;
        laneList = new ArrayList<>();
        laneFlags = "";
        speedInfo = null;
        distanceToNext = 0;
        turnIndex = 0;
        nextRoadName = "";
        remainingTime = 0;
        arrowType = 0;
        arrowIndex = 0;
        alertType = 0;
        trafficFlag = 0;
        facilities = new ArrayList<>();
        dynamicRouteInfo = null;
        fastRoadInfo = null;
        roadYawInfo = null;
    }

    public boolean isRerouting() {
        return rerouting;
    }

    public void setRerouting(boolean rerouting) {
        this.rerouting = rerouting;
    }

    public int getDistanceLeft() {
        return distanceLeft;
    }

    public void setDistanceLeft(int distanceLeft) {
        this.distanceLeft = distanceLeft;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    public long[] getSegmentIds() {
        return segmentIds;
    }

    public void setLaneIndex(int laneIndex, long[] segmentIds) {
        this.laneIndex = laneIndex;
        this.segmentIds = segmentIds;
    }

    public List<LaneInfo> getLaneList() {
        return laneList;
    }

    public String getLaneFlags() {
        return laneFlags;
    }

    public void setLanes(List<LaneInfo> laneList, String laneFlags) {
        this.laneList = laneList;
        this.laneFlags = laneFlags;
    }

    public NavSpeedInfo getSpeedInfo() {
        return speedInfo;
    }

    public void setSpeedInfo(NavSpeedInfo speedInfo) {
        this.speedInfo = speedInfo;
    }

    public int getDistanceToNext() {
        return distanceToNext;
    }

    public void setDistanceToNext(int distanceToNext) {
        this.distanceToNext = distanceToNext;
    }

    public int getTurnIndex() {
        return turnIndex;
    }

    public void setTurnIndex(int turnIndex) {
        this.turnIndex = turnIndex;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getArrowType() {
        return arrowType;
    }

    public int getArrowIndex() {
        return arrowIndex;
    }

    public void setArrow(int arrowType, int arrowIndex) {
        this.arrowType = arrowType;
        this.arrowIndex = arrowIndex;
    }

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public int getTrafficFlag() {
        return trafficFlag;
    }

    public void setTrafficFlag(int trafficFlag) {
        this.trafficFlag = trafficFlag;
    }

    public ArrayList<NavHighwayFacility> getFacilities() {
        return facilities;
    }

    public void setFacilities(ArrayList<NavHighwayFacility> facilities) {
        this.facilities = facilities;
    }

    public DynamicRouteInfo getDynamicRouteInfo() {
        return dynamicRouteInfo;
    }

    public void setDynamicRouteInfo(DynamicRouteInfo dynamicRouteInfo) {
        this.dynamicRouteInfo = dynamicRouteInfo;
    }

    public FastRoadInfo getFastRoadInfo() {
        return fastRoadInfo;
    }

    public void setFastRoadInfo(FastRoadInfo fastRoadInfo) {
        this.fastRoadInfo = fastRoadInfo;
    }

    public NavigationData.ModeInfo getRoadYawInfo() {
        return roadYawInfo;
    }

    public void setRoadYawInfo(NavigationData.ModeInfo roadYawInfo) {
        this.roadYawInfo = roadYawInfo;
    }
}
