package com.didi.navi.outer.navigation;

/** The navigation's region switch: routes in Hong Kong, Macau and Taiwan are asked as light routes while it is on. */
public final class NavigationSwitches {
    private static volatile boolean gangaotai;

    private NavigationSwitches() {
    }

    public static boolean isGangaotai() {
        return gangaotai;
    }

    public static void setGangaotai(boolean on) {
        gangaotai = on;
    }
}
