package com.didi.navi.outer.hundredthirtysixqveafzck;

import java.util.List;

public class RoadInfo {

    private String startName;
    private String endName;
    private Lane startLane;
    private Lane endLane;

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public Lane getStartLane() {
        return startLane;
    }

    public void setStartLane(Lane startLane) {
        this.startLane = startLane;
    }

    public Lane getEndLane() {
        return endLane;
    }

    public void setEndLane(Lane endLane) {
        this.endLane = endLane;
    }


    /**
     * The tags list is kept by reference and may be null.
     */
    public static class Lane {

        public String name;
        public List<String> tags;
    }

}
