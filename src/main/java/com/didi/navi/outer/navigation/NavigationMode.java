package com.didi.navi.outer.navigation;

/** The navigation's current view mode (2 the overview, where the camera is left to the user). */
public final class NavigationMode {
    public static volatile int current;

    private NavigationMode() {
    }
}
