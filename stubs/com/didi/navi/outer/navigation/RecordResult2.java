package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/** Stand-in for the navigation engine's space-time safety prompt (a native engine, not rebuilt): where it shows and with which icon. */
public class RecordResult2 {
    public LatLng position;
    public String iconName;
    public String showInfo;
    public int side;
}
