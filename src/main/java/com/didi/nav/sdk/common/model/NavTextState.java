package com.didi.nav.sdk.common.model;

import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.LaneInfo;

import java.util.ArrayList;

/**
 * The guidance texts and data the navigation page last showed (turn, lanes, road names, speed,
 * distances), kept so the page can tell and redraw what is on screen.
 */
public class NavTextState {
    private int sectionIndex;
    private long[] segmentIds;
    private long nextPointIndex;
    private String continueName;
    private int distanceToNext;
    private int totalDistance;
    private int remainingTime;
    private String nextRoadName;
    private String gotoName;
    private boolean gotoFlag;
    private LaneInfo laneInfo;
    private int laneState;
    private String laneText;
    private ArrayList<NavHighwayFacility> facilities;
    private ParallelRoadInfo parallelRoadInfo;
    private NavSpeedInfo speedInfo;

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public void setSegmentIds(long[] segmentIds) {
        this.segmentIds = segmentIds;
    }

    public void setNextPointIndex(long nextPointIndex) {
        this.nextPointIndex = nextPointIndex;
    }

    public void setContinueName(String continueName) {
        this.continueName = continueName;
    }

    public void setDistanceToNext(int distanceToNext) {
        this.distanceToNext = distanceToNext;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public void setGotoName(String gotoName) {
        this.gotoName = gotoName;
    }

    public void setGotoFlag(boolean gotoFlag) {
        this.gotoFlag = gotoFlag;
    }

    public void setLaneInfo(LaneInfo laneInfo) {
        this.laneInfo = laneInfo;
    }

    public void setLaneState(int laneState) {
        this.laneState = laneState;
    }

    public void setLaneText(String laneText) {
        this.laneText = laneText;
    }

    public void setFacilities(ArrayList<NavHighwayFacility> facilities) {
        this.facilities = facilities;
    }

    public void setParallelRoadInfo(ParallelRoadInfo parallelRoadInfo) {
        this.parallelRoadInfo = parallelRoadInfo;
    }

    public void setSpeedInfo(NavSpeedInfo speedInfo) {
        this.speedInfo = speedInfo;
    }

    @Override
    public String toString() {
        return "NavTextState{section=" + sectionIndex + ", next=" + nextPointIndex + ", continue=" + continueName
                + ", toNext=" + distanceToNext + ", total=" + totalDistance + ", time=" + remainingTime
                + ", road=" + nextRoadName + ", goto=" + gotoName + "/" + gotoFlag + ", laneState=" + laneState
                + ", lane=" + laneText + ", lanes=" + laneInfo + ", segments=" + (segmentIds == null ? 0 : segmentIds.length)
                + ", facilities=" + (facilities == null ? 0 : facilities.size()) + ", parallel=" + parallelRoadInfo
                + ", speed=" + speedInfo + "}";
    }
}
