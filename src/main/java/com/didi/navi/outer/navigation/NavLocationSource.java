package com.didi.navi.outer.navigation;

/** The navigation kit's location source: gives the latest fix. */
public interface NavLocationSource {
    NaviLocation getLocation();
}
