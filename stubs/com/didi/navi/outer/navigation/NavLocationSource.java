package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine's location source (a native engine, not rebuilt): gives the latest fix. */
public interface NavLocationSource {
    NaviLocation getLocation();
}
