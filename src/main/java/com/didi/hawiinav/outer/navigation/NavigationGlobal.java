package com.didi.hawiinav.outer.navigation;

/** The navigation's shared state. */
public final class NavigationGlobal {
    private NavigationGlobal() {
    }

    /** The map data version of the last route parsed. */
    public static String mapVersion;
}
