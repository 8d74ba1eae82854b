package com.didi.navi.core.model.event;

public class ShapeCoord {
    /**
     * Units follow the caller, as no scale is applied here.
     */
    public int x; //x 坐标
    public int y; //y 坐标
}
