/*
 * Holds a mutable snapshot of turn-by-turn navigation state, each value kept in a private field
 * behind a plain getter and setter that store or return it without checks or copies. Three nested
 * public-field classes group related values: RouteText for route timing and traffic text,
 * RoadEvent for a timed titled event, and ModeParam for a counted, indexed mode setting. One
 * instance can be reused across updates, but clear() resets only part of the state, so callers
 * must reset the rest themselves.
 */
package com.didi.nav.sdk.common.model;

import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.noticeLayout;

import java.util.ArrayList;

public class NavigationInfo {

    /**
     * 由 TextParam 取出 eta、diffEda、diffJamLen，并保留原对象
     */
    public static class RouteText {
        public long eta;
        public String diffEda;
        public int diffJamLen;
        public int laneWidth;
        public int pathCount;
        public DynamicRouteListener.TextParam textParam;
        /**
         * Reads eta, diffEda and diffJamLen straight from textParam, so a null textParam throws
         * NullPointerException here. Those three are copied as they are at this moment, so later
         * reassignments inside textParam are not reflected in them, while the textParam field
         * still points at the live object.
         */
        public RouteText(int mLaneWidth, int pathCount, DynamicRouteListener.TextParam textParam) {
            eta = textParam.eta;
            diffEda = textParam.diffEda;
            diffJamLen = textParam.diffJamLen;
            // Lane width and path count come from the separate arguments, not from textParam.
            laneWidth = mLaneWidth;
            this.pathCount = pathCount;
            this.textParam = textParam;
        }
    }

    /**
     * Fields are public and set together by the constructor; nothing orders or compares events by
     * priority or timestamp in this class.
     */
    public static class RoadEvent {
        public long timestamp;
        public String title;
        public String subtitle;

        public int priority;

        public RoadEvent(long timestamp, String title, String subtitle,int  priority) {
            this.timestamp = timestamp;
            this.title = title;
            this.subtitle = subtitle;
            this.priority = priority;
        }
    }

    /**
     * Nothing here checks that index lies within count, e.g. index 3 with count 2 is accepted as
     * given.
     */
    public static class ModeParam {
        public int count;
        public boolean enabled;
        public int  index;
        public int mode;

        public ModeParam(int count, boolean enabled, int index, int mode) {
            this.count = count;
            this.enabled = enabled;
            this.index = index;
            this.mode = mode;
        }

    }

    private String description;

    private int turnIndex;

    private int travelDistance;

    private int laneCount;

    private noticeLayout notice;

    private RouteText textInfo;

    private ModeParam modeInfo;

    private RoadEvent roadEvent;

    /**
     * 收费站 服务区
     */
    private ArrayList<NavHighwayFacility> facilities;

    private int remainingTime;

    private String nextRoadName;

    private ParallelRoadInfo parallelRoadInfo;

    private String roadName;

    /**
     * Starts at -1 so an unset section can be told apart from a real index 0; clear() does not
     * reset it.
     */
    private int sectionIndex = -1;

    private NavSpeedInfo speedInfo;

    /**
     * Defaults to false and is not touched by clear(), so a reused instance keeps its last
     * rerouting state until set again.
     */
    private boolean rerouting;

    private String guideText;

    /**
     * Stays -1 until setUpdateTime is called, marking a snapshot that has never been stamped;
     * clear() leaves it as it is.
     */
    private long updateTime = -1;

    /**
     * Shared by reference in both directions: the setter does not copy the array and the getter
     * returns the internal one.
     */
    private long[] segmentIds;

    /**
     * Leaves every reference null, the plain ints at 0 and rerouting false, with only sectionIndex
     * and updateTime starting at -1.
     */
    public NavigationInfo() {
    }

    public RouteText getTextInfo() {
        return this.textInfo;
    }

    public void setTextInfo(RouteText textInfo) {
        this.textInfo = textInfo;
    }

    public RoadEvent getRoadEvent() {
        return roadEvent;
    }

    public void setRoadEvent(RoadEvent roadEvent) {
        this.roadEvent = roadEvent;
    }

    public ModeParam getModeInfo() {
        return modeInfo;
    }

    public void setModeInfo(ModeParam modeInfo) {
        this.modeInfo = modeInfo;
    }

    public ArrayList<NavHighwayFacility> getFacilities() {
        return facilities;
    }

    public void setFacilities(ArrayList<NavHighwayFacility> facilities) {
        this.facilities = facilities;
    }

    public NavSpeedInfo getSpeedInfo() {
        return speedInfo;
    }

    public void setSpeedInfo(NavSpeedInfo speedInfo) {
        this.speedInfo = speedInfo;
    }

    public int getTravelDistance() {
        return this.travelDistance;
    }

    public void setTravelDistance(int meter) {
        this.travelDistance = meter;
    }

    public int getTurnIndex() {
        return this.turnIndex;
    }

    public void setTurnIndex(int turnIndex) {
        this.turnIndex = turnIndex;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLaneCount() {
        return this.laneCount;
    }

    public void setLaneCount(int laneCount) {
        this.laneCount = laneCount;
    }

    public noticeLayout getNotice() {
        return this.notice;
    }

    public void setNotice(noticeLayout notice) {
        this.notice = notice;
    }

    public String getNextRoadName() {
        return this.nextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public int getRemainingTime() {
        return this.remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public ParallelRoadInfo getParallelRoadInfo() {
        return parallelRoadInfo;
    }

    public void setParallelRoadInfo(ParallelRoadInfo parallelRoadInfo) {
        this.parallelRoadInfo = parallelRoadInfo;
    }

    public boolean isRerouting() {
        return rerouting;
    }

    public void setRerouting(boolean rerouting) {
        this.rerouting = rerouting;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    /**
     * Writing into the returned array changes this object's stored segment ids.
     */
    public long[] getSegmentIds() {
        return segmentIds;
    }

    public void setSegmentIds(long[] segmentIds) {
        this.segmentIds = segmentIds;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public String getGuideText() {
        return this.guideText;
    }

    /**
     * Nulls seven reference fields only. modeInfo, roadName, nextRoadName, guideText, segmentIds,
     * the int counters, rerouting, sectionIndex and updateTime keep their old values, so a reused
     * instance can still report them after clearing.
     */
    public void clear() {
        speedInfo = null;
        description = null;
        notice = null;
        parallelRoadInfo = null;
        facilities = null;
        textInfo = null;
        roadEvent = null;
    }
}
