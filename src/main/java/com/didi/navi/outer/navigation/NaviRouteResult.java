package com.didi.navi.outer.navigation;

/** The routes a route request answered with (see SearchRouteResultWrapper for the full answer). */
public class NaviRouteResult {
}
