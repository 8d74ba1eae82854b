package com.didi.navi.outer.navigation.route;

/** Hears the result of a route the navigation page asks for. */
public interface RouteRequestCallback {
}
