package com.didi.navi.outer.navigation;

/** A road camera the navigation found ahead. */
public class ExploreCamera {
}
