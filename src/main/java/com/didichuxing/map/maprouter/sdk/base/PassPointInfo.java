package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** A carpool trip's pass point: its name, where, its kind (mode 0 a pick-up) and the order's way point there. */
public class PassPointInfo {
    private final String name;
    private final LatLng location;
    private final int mode;
    private final WayPointInfo wayPointInfo;

    public PassPointInfo(String name, LatLng location, int mode, WayPointInfo wayPointInfo) {
        this.name = name;
        this.location = location;
        this.mode = mode;
        this.wayPointInfo = wayPointInfo;
    }

    public String getName() {
        return name;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getMode() {
        return mode;
    }

    public WayPointInfo getWayPointInfo() {
        return wayPointInfo;
    }
}
