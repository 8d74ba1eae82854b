package com.didi.navi.outer.navigation;

/** A road camera the navigation found ahead, as a widget shows it. */
public class ExploreCameraInfo {
}
