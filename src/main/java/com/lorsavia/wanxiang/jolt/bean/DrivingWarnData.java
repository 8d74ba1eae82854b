package com.lorsavia.wanxiang.jolt.bean;

/**
 * The jolt rule engine kit's DrivingWarnData.
 */
public class DrivingWarnData {
    private String geo;
    private int type;

    public DrivingWarnData() {
    }

    public DrivingWarnData(String geo, int type) {
        this.geo = geo;
        this.type = type;
    }

    public String getGeo() { return geo; }
    public int getType() { return type; }

    @Override
    public String toString() { return "DrivingWarnData{geo=" + geo + ", type=" + type + "}"; }
}
