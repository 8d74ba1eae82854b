package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;

/**
 * The engine wrapper's navigation at a moment: its engine state, mode and route.
 */
public class NavigationState {
    public int state;
    public int naviMode;
    public Route route;
}
