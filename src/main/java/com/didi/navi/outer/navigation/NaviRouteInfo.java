package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/** The navigation kit's data: holds what callers set and read back. */
public class NaviRouteInfo {
    public int index;
    public boolean indexValid;
    public LatLng center;
    public LatLng fallbackCenter;
    public float rotateAngle;
    public LatLng endPoint;
    public float endAngle;
}
