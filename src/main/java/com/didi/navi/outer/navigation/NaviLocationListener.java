package com.didi.navi.outer.navigation;

/** The navigation kit's location callback: each fix with its error code and text. */
public interface NaviLocationListener {
    void onLocationChanged(NaviLocation location, int errorCode, String message);
}
