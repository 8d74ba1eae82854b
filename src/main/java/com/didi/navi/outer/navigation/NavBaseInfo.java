package com.didi.navi.outer.navigation;

/** The navigation kit's data: the kind of navigation running (5 light, 1-4 and 22 full views; 0 none). */
public final class NavBaseInfo {
    public static volatile int NAV_TYPE = 0;

    private NavBaseInfo() {
    }
}
