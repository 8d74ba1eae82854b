package com.didi.navi.outer.navigation;

/** Holds the traffic of the route being followed. */
public class TrafficInfoHolder {

    /** The traffic along the route: its route, how much of it is jammed and the time lost. */
    public static class TrafficInfo {
        public long routeId;
        public int jamDistance;
        public int jamTime;
    }

    private TrafficInfo trafficInfo;

    public TrafficInfo getTrafficInfo() {
        return trafficInfo;
    }

    public void setTrafficInfo(TrafficInfo trafficInfo) {
        this.trafficInfo = trafficInfo;
    }
}
