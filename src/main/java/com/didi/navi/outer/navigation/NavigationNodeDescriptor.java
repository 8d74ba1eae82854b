package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/** The navigation kit's data: holds what callers set and read back. */
public class NavigationNodeDescriptor {
    public String id;
    public int type;
    public int index;
    public int nodeIndex;
    public int wayPointIndex;
    public LatLng latLng;
    public LatLng location;
    public LatLng point;
    /** The stretch to this node: its length (m) and the time it takes (s). */
    public int distance;
    public int duration;

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
