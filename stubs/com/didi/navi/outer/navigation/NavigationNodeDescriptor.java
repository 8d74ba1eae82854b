package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/** Stand-in for the navigation engine's data (a native engine, not rebuilt): holds what callers set and read back. */
public class NavigationNodeDescriptor {
    public String id;
    public int type;
    public int index;
    public int nodeIndex;
    public int wayPointIndex;
    public LatLng latLng;
    public LatLng location;
    public LatLng point;
}
