package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

/** The navigation kit's data: holds what callers set and read back. */
public class NavigationStatus {
    /** Where the phone is while navigating; set before a navigating traffic request. */
    public static LatLng phoneLatLng;
    /** When the navigation started, in milliseconds. */
    public static long coorStart;
}
