package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine's location callback (a native engine, not rebuilt): each fix with its error code and text. */
public interface NaviLocationListener {
    void onLocationChanged(NaviLocation location, int errorCode, String message);
}
