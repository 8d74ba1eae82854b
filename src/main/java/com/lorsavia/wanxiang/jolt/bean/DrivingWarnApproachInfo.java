package com.lorsavia.wanxiang.jolt.bean;

/**
 * The jolt rule engine kit's DrivingWarnApproachInfo.
 */
public class DrivingWarnApproachInfo {
    private DrivingWarnData drivingWarnData;
    private Double distance;

    public DrivingWarnData getDrivingWarnData() { return drivingWarnData; }
    public void setDrivingWarnData(DrivingWarnData drivingWarnData) { this.drivingWarnData = drivingWarnData; }
    public Double getDistance() { return distance; }
    public void setDistance(Double distance) { this.distance = distance; }

    @Override
    public String toString() { return "DrivingWarnApproachInfo{" + drivingWarnData + ", distance=" + distance + "}"; }
}
