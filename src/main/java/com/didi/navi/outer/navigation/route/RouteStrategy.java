package com.didi.navi.outer.navigation.route;

/** The route preferences the navigation plans with. */
public class RouteStrategy {
}
