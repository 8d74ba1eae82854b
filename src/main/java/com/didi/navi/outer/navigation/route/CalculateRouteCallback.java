package com.didi.navi.outer.navigation.route;

/** Hears the engine calculate a route. */
public interface CalculateRouteCallback {
}
